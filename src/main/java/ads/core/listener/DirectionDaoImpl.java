/*
 * Stores, reads and deletes DirectionModel rows in a Room table named DirectionModel, mapping each
 * of the model's eleven fields to a column of the same name. The constructor builds four reusable
 * statement holders on the shared RoomDatabase: an insert-or-replace adapter, a delete-by-entity
 * adapter and two shared delete statements. Each write method runs its statement inside a
 * transaction, and the change commits only when setTransactionSuccessful runs before
 * endTransaction, so an exception rolls it back. The two read methods run a pooled query, find
 * column indexes by name and copy each row into a new DirectionModel, turning SQL NULL text into
 * Java null.
 */
package ads.core.listener;

import android.database.Cursor;

import ads.core.model.DirectionModel;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DirectionDaoImpl implements ModelDao {
  /**
   * The database every statement and query here runs against; its transactions are the ones the
   * write methods begin and end.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement used by insertModel.
   */
  private final EntityInsertionAdapter<DirectionModel> __insertionAdapterOfDirectionModel;

  /**
   * Builds and binds the id-based DELETE used by deleteSingleModel.
   */
  private final EntityDeletionOrUpdateAdapter<DirectionModel> __deletionAdapterOfDirectionModel;

  /**
   * Compiled delete-by-id statement that is reused across calls; each caller must acquire it and
   * release it when done so later calls can share it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteModelById;

  /**
   * Compiled statement that deletes every row, reused the same way as the delete-by-id statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllModels;

  public DirectionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDirectionModel = new EntityInsertionAdapter<DirectionModel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a model whose id was never set (the int
        // default 0) is not stored under id 0; OR REPLACE makes a row that conflicts on a key be
        // overwritten instead of failing the insert.
        return "INSERT OR REPLACE INTO `DirectionModel` (`id`,`originLat`,`originLng`,`originAddress`,`destLat`,`destLng`,`destAddress`,`travelledDate`,`routeDuration`,`routeDistance`,`routeColor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DirectionModel value) {
        // Parameter indexes 1 to 11 follow the column list in createQuery, so reordering one
        // without the other would put values in the wrong columns.
        statement.bindLong(1, value.getId());
        statement.bindDouble(2, value.getOriginLat());
        statement.bindDouble(3, value.getOriginLng());
        // Nullable text fields are bound as NULL explicitly because bindString takes only a
        // non-null string; the same check repeats for each String column below.
        if (value.getOriginAddress() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getOriginAddress());
        }
        statement.bindDouble(5, value.getDestLat());
        statement.bindDouble(6, value.getDestLng());
        if (value.getDestAddress() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getDestAddress());
        }
        if (value.getTravelledDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getTravelledDate());
        }
        if (value.getRouteDuration() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getRouteDuration());
        }
        if (value.getRouteDistance() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getRouteDistance());
        }
        if (value.getRouteColor() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getRouteColor());
        }
      }
    };
    this.__deletionAdapterOfDirectionModel = new EntityDeletionOrUpdateAdapter<DirectionModel>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so any model with a matching id removes that row even if its other
        // fields differ, and an id with no row deletes nothing.
        return "DELETE FROM `DirectionModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DirectionModel value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteModelById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DirectionModel WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllModels = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DirectionModel";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because every mapped field is a primitive or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertModel(final DirectionModel model) {
    // Room's guard that this blocking call is not made from inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDirectionModel.insert(model);
      // Marking success before endTransaction is what commits; if insert throws, this line is
      // skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSingleModel(final DirectionModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the id-based DELETE for this single model inside the transaction.
      __deletionAdapterOfDirectionModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void deleteModelById(int _id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts and released in the
    // finally block after it ends, so it goes back to the holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteModelById.acquire();
    int _argIndex = 1;
    // Example: deleteModelById(5) binds 5 to the single placeholder and removes at most the row
    // with id 5; an unknown id changes nothing and raises no error.
    _stmt.bindLong(_argIndex, _id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteModelById.release(_stmt);
    }
  }

  public DirectionModel getModelById(int id) {
    // The query comes from Room's pool with one argument slot and must be released, which the
    // finally block does after closing the cursor.
    final String _sql = "SELECT *FROM DirectionModel WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name, not position, so the column order of SELECT * does
      // not matter; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginLat = CursorUtil.getColumnIndexOrThrow(_cursor, "originLat");
      final int _cursorIndexOfOriginLng = CursorUtil.getColumnIndexOrThrow(_cursor, "originLng");
      final int _cursorIndexOfOriginAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "originAddress");
      final int _cursorIndexOfDestLat = CursorUtil.getColumnIndexOrThrow(_cursor, "destLat");
      final int _cursorIndexOfDestLng = CursorUtil.getColumnIndexOrThrow(_cursor, "destLng");
      final int _cursorIndexOfDestAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "destAddress");
      final int _cursorIndexOfTravelledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "travelledDate");
      final int _cursorIndexOfRouteDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "routeDuration");
      final int _cursorIndexOfRouteDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "routeDistance");
      final int _cursorIndexOfRouteColor = CursorUtil.getColumnIndexOrThrow(_cursor, "routeColor");
      final DirectionModel _result;
      // Only the first row is read; an id with no row yields null rather than an exception, so
      // callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new DirectionModel();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setOriginLat(_cursor.getDouble(_cursorIndexOfOriginLat));
        _result.setOriginLng(_cursor.getDouble(_cursorIndexOfOriginLng));
        final String _tmpOriginAddress;
        // isNull is tested first so a SQL NULL becomes a Java null; the same test repeats for each
        // text column.
        if (_cursor.isNull(_cursorIndexOfOriginAddress)) {
          _tmpOriginAddress = null;
        } else {
          _tmpOriginAddress = _cursor.getString(_cursorIndexOfOriginAddress);
        }
        _result.setOriginAddress(_tmpOriginAddress);
        _result.setDestLat(_cursor.getDouble(_cursorIndexOfDestLat));
        _result.setDestLng(_cursor.getDouble(_cursorIndexOfDestLng));
        final String _tmpDestAddress;
        if (_cursor.isNull(_cursorIndexOfDestAddress)) {
          _tmpDestAddress = null;
        } else {
          _tmpDestAddress = _cursor.getString(_cursorIndexOfDestAddress);
        }
        _result.setDestAddress(_tmpDestAddress);
        final String _tmpTravelledDate;
        if (_cursor.isNull(_cursorIndexOfTravelledDate)) {
          _tmpTravelledDate = null;
        } else {
          _tmpTravelledDate = _cursor.getString(_cursorIndexOfTravelledDate);
        }
        _result.setTravelledDate(_tmpTravelledDate);
        final String _tmpRouteDuration;
        if (_cursor.isNull(_cursorIndexOfRouteDuration)) {
          _tmpRouteDuration = null;
        } else {
          _tmpRouteDuration = _cursor.getString(_cursorIndexOfRouteDuration);
        }
        _result.setRouteDuration(_tmpRouteDuration);
        final String _tmpRouteDistance;
        if (_cursor.isNull(_cursorIndexOfRouteDistance)) {
          _tmpRouteDistance = null;
        } else {
          _tmpRouteDistance = _cursor.getString(_cursorIndexOfRouteDistance);
        }
        _result.setRouteDistance(_tmpRouteDistance);
        final String _tmpRouteColor;
        if (_cursor.isNull(_cursorIndexOfRouteColor)) {
          _tmpRouteColor = null;
        } else {
          _tmpRouteColor = _cursor.getString(_cursorIndexOfRouteColor);
        }
        _result.setRouteColor(_tmpRouteColor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public void deleteAllModels() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllModels.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in one transaction; the statement has no parameters, so nothing is bound
      // before it runs.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllModels.release(_stmt);
    }
  }

  @Override
  public List<DirectionModel> getAllModels() {
    // Uses zero argument slots and no ORDER BY, so rows come back in whatever order SQLite returns
    // them.
    final String _sql = "SELECT *FROM DirectionModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginLat = CursorUtil.getColumnIndexOrThrow(_cursor, "originLat");
      final int _cursorIndexOfOriginLng = CursorUtil.getColumnIndexOrThrow(_cursor, "originLng");
      final int _cursorIndexOfOriginAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "originAddress");
      final int _cursorIndexOfDestLat = CursorUtil.getColumnIndexOrThrow(_cursor, "destLat");
      final int _cursorIndexOfDestLng = CursorUtil.getColumnIndexOrThrow(_cursor, "destLng");
      final int _cursorIndexOfDestAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "destAddress");
      final int _cursorIndexOfTravelledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "travelledDate");
      final int _cursorIndexOfRouteDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "routeDuration");
      final int _cursorIndexOfRouteDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "routeDistance");
      final int _cursorIndexOfRouteColor = CursorUtil.getColumnIndexOrThrow(_cursor, "routeColor");
      // Presized to the row count; an empty table gives an empty list, never null.
      final List<DirectionModel> _result = new ArrayList<DirectionModel>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop ends after the last row.
      while(_cursor.moveToNext()) {
        final DirectionModel _item;
        _item = new DirectionModel();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setOriginLat(_cursor.getDouble(_cursorIndexOfOriginLat));
        _item.setOriginLng(_cursor.getDouble(_cursorIndexOfOriginLng));
        final String _tmpOriginAddress;
        if (_cursor.isNull(_cursorIndexOfOriginAddress)) {
          _tmpOriginAddress = null;
        } else {
          _tmpOriginAddress = _cursor.getString(_cursorIndexOfOriginAddress);
        }
        _item.setOriginAddress(_tmpOriginAddress);
        _item.setDestLat(_cursor.getDouble(_cursorIndexOfDestLat));
        _item.setDestLng(_cursor.getDouble(_cursorIndexOfDestLng));
        final String _tmpDestAddress;
        if (_cursor.isNull(_cursorIndexOfDestAddress)) {
          _tmpDestAddress = null;
        } else {
          _tmpDestAddress = _cursor.getString(_cursorIndexOfDestAddress);
        }
        _item.setDestAddress(_tmpDestAddress);
        final String _tmpTravelledDate;
        if (_cursor.isNull(_cursorIndexOfTravelledDate)) {
          _tmpTravelledDate = null;
        } else {
          _tmpTravelledDate = _cursor.getString(_cursorIndexOfTravelledDate);
        }
        _item.setTravelledDate(_tmpTravelledDate);
        final String _tmpRouteDuration;
        if (_cursor.isNull(_cursorIndexOfRouteDuration)) {
          _tmpRouteDuration = null;
        } else {
          _tmpRouteDuration = _cursor.getString(_cursorIndexOfRouteDuration);
        }
        _item.setRouteDuration(_tmpRouteDuration);
        final String _tmpRouteDistance;
        if (_cursor.isNull(_cursorIndexOfRouteDistance)) {
          _tmpRouteDistance = null;
        } else {
          _tmpRouteDistance = _cursor.getString(_cursorIndexOfRouteDistance);
        }
        _item.setRouteDistance(_tmpRouteDistance);
        final String _tmpRouteColor;
        if (_cursor.isNull(_cursorIndexOfRouteColor)) {
          _tmpRouteColor = null;
        } else {
          _tmpRouteColor = _cursor.getString(_cursorIndexOfRouteColor);
        }
        _item.setRouteColor(_tmpRouteColor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
