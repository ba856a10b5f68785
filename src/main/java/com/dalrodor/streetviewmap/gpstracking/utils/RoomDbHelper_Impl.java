/*
 * Stores routes in two tables with the same eleven columns, DirectionModel and
 * HistoryDirectionModel, behind the abstract RoomDbHelper. Room calls createOpenHelper and
 * createInvalidationTracker while it initializes the database. The open helper's delegate creates,
 * drops and validates both tables at schema version 2, and the tracker watches the same two
 * tables. Each DAO is built at most once, on first request, under a lock on this instance, and
 * receives this database, so every DAO works through the one open helper.
 */
package com.dalrodor.streetviewmap.gpstracking.utils;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ads.core.listener.DirectionDaoImpl;
import ads.core.listener.HistoryDao;
import ads.core.listener.HistoryDao_Impl;
import ads.core.listener.ModelDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RoomDbHelper_Impl extends RoomDbHelper {
    /**
     * Volatile so the unlocked null check in the getter sees a fully built DAO once another thread
     * has published it; without it a reader could get a partly constructed object.
     */
    private volatile HistoryDao _historyRouteDao;

    private volatile ModelDao _routeSavedDao;

    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread, because the deletes and VACUUM below
        // block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or, if a
            // statement throws, neither is. DELETE does not reset the AUTOINCREMENT counters, so
            // new ids continue after the old maximum.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `DirectionModel`");
            _db.execSQL("DELETE FROM `HistoryDirectionModel`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction is ended and the maintenance runs even when a delete fails.
            super.endTransaction();
            // Copies the write-ahead log back into the main file before compacting, so VACUUM can
            // reclaim the freed pages.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped when the caller still holds an
            // outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no table has an FTS shadow table and no view reads from
        // these tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DirectionModel","HistoryDirectionModel");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The argument 2 is the schema version. The two hashes passed after the delegate are
        // checked against the row written to room_master_table on open, to detect a schema that
        // differs from the one this code expects.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS leaves existing tables and their rows untouched. The id column is
                // the only one Room fills. The four coordinates are NOT NULL, and the text columns
                // accept null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DirectionModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originLat` REAL NOT NULL, `originLng` REAL NOT NULL, `originAddress` TEXT, `destLat` REAL NOT NULL, `destLng` REAL NOT NULL, `destAddress` TEXT, `travelledDate` TEXT, `routeDuration` TEXT, `routeDistance` TEXT, `routeColor` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryDirectionModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originLat` REAL NOT NULL, `originLng` REAL NOT NULL, `originAddress` TEXT, `destLat` REAL NOT NULL, `destLng` REAL NOT NULL, `destAddress` TEXT, `travelledDate` TEXT, `routeDuration` TEXT, `routeDistance` TEXT, `routeColor` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash. INSERT OR REPLACE keeps a single row even when
                // creation runs again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ea9f01c66a17ba21848d50fb0533a0ea')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs during destructive migration. Only the two data tables are dropped, and
                // registered callbacks are told afterwards so they can react to the lost data.
                _db.execSQL("DROP TABLE IF EXISTS `DirectionModel`");
                _db.execSQL("DROP TABLE IF EXISTS `HistoryDirectionModel`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored before the tracker is set up, and the tracker is ready
                // before user callbacks run, so their work on open is tracked.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column gives the name, the declared type, the NOT NULL flag, the position
                // in the primary key (1 for id, 0 otherwise), the default value (none) and a final
                // flag. These must match the CREATE statement exactly, or every open reports a
                // mismatch.
                final HashMap<String, TableInfo.Column> _columnsDirectionModel = new HashMap<String, TableInfo.Column>(11);
                _columnsDirectionModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDirectionModel.put("originLat", new TableInfo.Column("originLat", "REAL", true, 0, null, 1));
                _columnsDirectionModel.put("originLng", new TableInfo.Column("originLng", "REAL", true, 0, null, 1));
                _columnsDirectionModel.put("originAddress", new TableInfo.Column("originAddress", "TEXT", false, 0, null, 1));
                _columnsDirectionModel.put("destLat", new TableInfo.Column("destLat", "REAL", true, 0, null, 1));
                _columnsDirectionModel.put("destLng", new TableInfo.Column("destLng", "REAL", true, 0, null, 1));
                _columnsDirectionModel.put("destAddress", new TableInfo.Column("destAddress", "TEXT", false, 0, null, 1));
                _columnsDirectionModel.put("travelledDate", new TableInfo.Column("travelledDate", "TEXT", false, 0, null, 1));
                _columnsDirectionModel.put("routeDuration", new TableInfo.Column("routeDuration", "TEXT", false, 0, null, 1));
                _columnsDirectionModel.put("routeDistance", new TableInfo.Column("routeDistance", "TEXT", false, 0, null, 1));
                _columnsDirectionModel.put("routeColor", new TableInfo.Column("routeColor", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDirectionModel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDirectionModel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDirectionModel = new TableInfo("DirectionModel", _columnsDirectionModel, _foreignKeysDirectionModel, _indicesDirectionModel);
                final TableInfo _existingDirectionModel = TableInfo.read(_db, "DirectionModel");
                // On the first table that differs, validation stops and returns a message with the
                // expected and found layouts. The second table is checked only if this one
                // matches.
                if (!_infoDirectionModel.equals(_existingDirectionModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "DirectionModel(com.dalrodor.streetviewmap.gpstracking.model.DirectionModel).\n"
                            + " Expected:\n" + _infoDirectionModel + "\n"
                            + " Found:\n" + _existingDirectionModel);
                }
                // This table has its own column map, separate from the first one. A change to its
                // entity needs its own edits here and in createAllTables.
                final HashMap<String, TableInfo.Column> _columnsHistoryDirectionModel = new HashMap<String, TableInfo.Column>(11);
                _columnsHistoryDirectionModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsHistoryDirectionModel.put("originLat", new TableInfo.Column("originLat", "REAL", true, 0, null, 1));
                _columnsHistoryDirectionModel.put("originLng", new TableInfo.Column("originLng", "REAL", true, 0, null, 1));
                _columnsHistoryDirectionModel.put("originAddress", new TableInfo.Column("originAddress", "TEXT", false, 0, null, 1));
                _columnsHistoryDirectionModel.put("destLat", new TableInfo.Column("destLat", "REAL", true, 0, null, 1));
                _columnsHistoryDirectionModel.put("destLng", new TableInfo.Column("destLng", "REAL", true, 0, null, 1));
                _columnsHistoryDirectionModel.put("destAddress", new TableInfo.Column("destAddress", "TEXT", false, 0, null, 1));
                _columnsHistoryDirectionModel.put("travelledDate", new TableInfo.Column("travelledDate", "TEXT", false, 0, null, 1));
                _columnsHistoryDirectionModel.put("routeDuration", new TableInfo.Column("routeDuration", "TEXT", false, 0, null, 1));
                _columnsHistoryDirectionModel.put("routeDistance", new TableInfo.Column("routeDistance", "TEXT", false, 0, null, 1));
                _columnsHistoryDirectionModel.put("routeColor", new TableInfo.Column("routeColor", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryDirectionModel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHistoryDirectionModel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHistoryDirectionModel = new TableInfo("HistoryDirectionModel", _columnsHistoryDirectionModel, _foreignKeysHistoryDirectionModel, _indicesHistoryDirectionModel);
                final TableInfo _existingHistoryDirectionModel = TableInfo.read(_db, "HistoryDirectionModel");
                if (!_infoHistoryDirectionModel.equals(_existingHistoryDirectionModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "HistoryDirectionModel(com.dalrodor.streetviewmap.gpstracking.model.HistoryDirectionModel).\n"
                            + " Expected:\n" + _infoHistoryDirectionModel + "\n"
                            + " Found:\n" + _existingHistoryDirectionModel);
                }
                // Reached only when both tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "ea9f01c66a17ba21848d50fb0533a0ea", "21aac0c5f87b48a0cc9372383ba61db2");
        final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        // The file name comes from the configuration. With a null name the helper opens an
        // in-memory database.
        _builder.name(config.name);
        _builder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public HistoryDao getHistoryRouteDao() {
        // This fast path skips the lock once the DAO exists. The second null check inside the lock
        // keeps two racing threads from each building one.
        if (_historyRouteDao != null) {
            return _historyRouteDao;
        } else {
            synchronized(this) {
                if (_historyRouteDao == null) {
                    _historyRouteDao = new HistoryDao_Impl(this);
                }
                return _historyRouteDao;
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each DAO interface maps to the converter classes its implementation declares. Room
        // checks that those converters were supplied when the database was built.
        _typeConvertersMap.put(ModelDao.class, DirectionDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public ModelDao getRouteSavedDao() {
        // This is the same double-checked pattern as the history DAO. This getter returns the
        // DirectionDaoImpl behind ModelDao.
        if (_routeSavedDao != null) {
            return _routeSavedDao;
        } else {
            synchronized(this) {
                if(_routeSavedDao == null) {
                    _routeSavedDao = new DirectionDaoImpl(this);
                }
                return _routeSavedDao;
            }
        }
    }
}
