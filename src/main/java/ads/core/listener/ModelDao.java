/*
 * Room contract for rows in the DirectionModel table: insert, replacing any row with a clashing
 * key, read every row, and delete one row.
 */
package ads.core.listener;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import ads.core.model.DirectionModel;

import java.util.List;

@Dao
public interface ModelDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertModel(DirectionModel model);

    @Query(value = "SELECT *FROM DirectionModel")
    List<DirectionModel> getAllModels();

    @Delete
    void deleteSingleModel(DirectionModel singleModel);
}
