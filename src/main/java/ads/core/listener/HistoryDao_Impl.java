/*
 * Implements HistoryDao on a RoomDatabase against the HistoryDirectionModel table, and adds three
 * public queries that callers reach only through this class: delete by id, delete all, and fetch
 * by id. The constructor builds four reusable statement holders that the methods borrow: an
 * insertion adapter, a deletion adapter and two shared delete statements. Each write runs in its
 * own transaction and commits only if the statement finishes without throwing. Reads take a pooled
 * RoomSQLiteQuery and map each cursor row, column by column, into a new DirectionRecord.
 */
package ads.core.listener;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ads.core.model.DirectionRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDao_Impl implements HistoryDao {
  // Every statement, cursor and transaction below goes through this database, and each adapter is
  // bound to it.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement, which insertModel reuses on every call instead of
  // building a new one.
  private final EntityInsertionAdapter<DirectionRecord> __insertionAdapterOfHistoryDirectionModel;

  // Deletes by id alone, so the other fields of the record passed in play no part in which row is
  // removed.
  private final EntityDeletionOrUpdateAdapter<DirectionRecord> __deletionAdapterOfHistoryDirectionModel;

  // Backs deleteModelById. It is acquired per call and released in finally, so the next call can
  // reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteModelById;

  // Backs deleteAllModels and follows the same acquire and release rule as the statement above.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllModels;

  public HistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryDirectionModel = new EntityInsertionAdapter<DirectionRecord>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indices 1 to 11 in bind below, so changing one means
        // changing the other. nullif(?, 0) stores an id of 0 as NULL, which lets SQLite choose a
        // key when id is an integer primary key. A record with id 7 instead replaces any existing
        // row 7.
        return "INSERT OR REPLACE INTO `HistoryDirectionModel` (`id`,`originLat`,`originLng`,`originAddress`,`destLat`,`destLng`,`destAddress`,`travelledDate`,`routeDuration`,`routeDistance`,`routeColor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DirectionRecord value) {
        // The id and the four coordinates are bound without null checks.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getOriginLat());
        stmt.bindDouble(3, value.getOriginLng());
        // Each text column is tested for null first because bindString rejects null. A null field
        // becomes SQL NULL and reads back as null.
        if (value.getOriginAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOriginAddress());
        }
        stmt.bindDouble(5, value.getDestLat());
        stmt.bindDouble(6, value.getDestLng());
        if (value.getDestAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDestAddress());
        }
        if (value.getTravelledDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTravelledDate());
        }
        if (value.getRouteDuration() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRouteDuration());
        }
        if (value.getRouteDistance() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRouteDistance());
        }
        if (value.getRouteColor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRouteColor());
        }
      }
    };
    this.__deletionAdapterOfHistoryDirectionModel = new EntityDeletionOrUpdateAdapter<DirectionRecord>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound. Deleting a record whose id matches no row changes nothing and does
        // not throw.
        return "DELETE FROM `HistoryDirectionModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DirectionRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteModelById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HistoryDirectionModel WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllModels = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HistoryDirectionModel";
        return _query;
      }
    };
  }

  // This DAO needs no type converters, because every field is bound as a long, a double or a
  // String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertModel(final DirectionRecord model) {
    // Rejects calls made from inside a suspending coroutine Room transaction before it opens a
    // blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped, endTransaction in finally rolls the
      // insert back, and the exception still reaches the caller.
      __insertionAdapterOfHistoryDirectionModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSingleModel(final DirectionRecord singleModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, but that number is dropped, so callers cannot
      // tell whether any row matched.
      __deletionAdapterOfHistoryDirectionModel.handle(singleModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // This method is not declared on HistoryDao, so callers can reach it only through a
  // HistoryDao_Impl reference.
  public void deleteModelById(final int idModel) {
    __db.assertNotSuspendingTransaction();
    // The id is bound before the transaction opens. Releasing in finally, after endTransaction,
    // returns the statement for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteModelById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, idModel);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteModelById.release(_stmt);
    }
  }

  // Empties the table, and like deleteModelById it is absent from HistoryDao. On a table that is
  // already empty it changes nothing.
  public void deleteAllModels() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllModels.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllModels.release(_stmt);
    }
  }

  public DirectionRecord getModelById(final int id) {
    final String _sql = "SELECT *FROM HistoryDirectionModel WHERE id=?";
    // The second argument counts the ? placeholders, here one for the id. The query object comes
    // from a pool and must be released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, so a missing column
      // throws IllegalArgumentException instead of giving wrong data.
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
      final DirectionRecord _result;
      // Only the first row is mapped. When no row matches, the method returns null, so
      // getModelById(3) on a table without id 3 gives null and callers must check.
      if (_cursor.moveToFirst()) {
        _result = new DirectionRecord();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setOriginLat(_cursor.getDouble(_cursorIndexOfOriginLat));
        _result.setOriginLng(_cursor.getDouble(_cursorIndexOfOriginLng));
        final String _tmpOriginAddress;
        // isNull is checked before getString so that a SQL NULL comes back as Java null for every
        // text field.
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
      // release() runs in finally after the cursor closes, on every path including exceptions.
      _statement.release();
    }
  }

  @Override
  public List<DirectionRecord> getAllModels() {
    // There is no ORDER BY, so the order of the rows is whatever SQLite returns and is not
    // guaranteed.
    final String _sql = "SELECT *FROM HistoryDirectionModel";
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
      // The list is sized to the row count. An empty table gives an empty list, never null.
      final List<DirectionRecord> _result = new ArrayList<DirectionRecord>(_cursor.getCount());
      // moveToNext starts from the position before the first row, so the loop visits every row
      // exactly once.
      while(_cursor.moveToNext()) {
        final DirectionRecord _item;
        _item = new DirectionRecord();
        // This is the same field-by-field mapping as in getModelById. A new column has to be added
        // here, there, and in the insert statement and its binds.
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
