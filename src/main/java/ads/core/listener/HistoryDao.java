/*
 * Room contract for DirectionRecord rows in the HistoryDirectionModel table: insert, replacing any
 * row with a clashing key, read every row, and delete one row.
 */
package ads.core.listener;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import ads.core.model.DirectionRecord;

import java.util.List;

@Dao
public interface HistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertModel(DirectionRecord model);
    @Query(value = "SELECT *FROM HistoryDirectionModel")
    List<DirectionRecord> getAllModels();
    @Delete
    void deleteSingleModel(DirectionRecord singleModel);
}
