/*
 * Supplies Room's concrete CourseDatabase: it defines the course_progress table and checks on open
 * that the stored schema matches. It also tracks that table for invalidation and hands out a
 * single CourseDao. createOpenHelper wires a RoomOpenHelper delegate into the SQLite open helper
 * taken from the configuration, and Room calls the delegate's hooks as the file is created, opened
 * or migrated. The schema version is 1.
 */
package com.jallaza.module_course.detail.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseDatabase_Impl extends CourseDatabase {
    // volatile so other threads see the lazily built DAO fully constructed.
    private volatile CourseDao _courseDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is given to the delegate. The first string passed after the delegate must
        // equal the identity value written in createAllTables.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column names, types and NOT NULL flags here must match the expected TableInfo in
                // onValidateSchema and the bind order in CourseDao_Impl.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `course_progress` (`uuid` TEXT NOT NULL, `updateDate` INTEGER NOT NULL, `id` TEXT, `courseId` TEXT, `wareId` TEXT, `pointTime` TEXT, `hour` INTEGER NOT NULL, `fragment` TEXT, `total` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity value in a single row with id 42, so a later open can
                // compare against it.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '19462f65d5bc6d139bcdbb0fae4ba9bf')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs on destructive migration; registered callbacks are told only after the
                // table is gone.
                _db.execSQL("DROP TABLE IF EXISTS `course_progress`");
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
                // mDatabase and the invalidation tracker are set before the registered callbacks
                // run, so those callbacks can already use the database.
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
                // Removes any full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each column lists name, type, not-null flag, primary-key position (1 for uuid, 0
                // for columns outside the key), default and origin. Any difference from what is
                // read from the file, such as hour stored as nullable, fails validation, and the
                // message holds both descriptions.
                final HashMap<String, TableInfo.Column> _columnsCourseProgress = new HashMap<String, TableInfo.Column>(9);
                _columnsCourseProgress.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseProgress.put("updateDate", new TableInfo.Column("updateDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseProgress.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseProgress.put("courseId", new TableInfo.Column("courseId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseProgress.put("wareId", new TableInfo.Column("wareId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseProgress.put("pointTime", new TableInfo.Column("pointTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseProgress.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseProgress.put("fragment", new TableInfo.Column("fragment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseProgress.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCourseProgress = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCourseProgress = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCourseProgress = new TableInfo("course_progress", _columnsCourseProgress, _foreignKeysCourseProgress, _indicesCourseProgress);
                final TableInfo _existingCourseProgress = TableInfo.read(_db, "course_progress");
                if (! _infoCourseProgress.equals(_existingCourseProgress)) {
                    return new RoomOpenHelper.ValidationResult(false, "course_progress(com.jallaza.module_course.detail.progresscontrol.CourseWareProgress).\n"
                            + " Expected:\n" + _infoCourseProgress + "\n"
                            + " Found:\n" + _existingCourseProgress);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "19462f65d5bc6d139bcdbb0fae4ba9bf", "7ea422ebf08dd1abc566c4bf8cc7d657");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views; only course_progress is observed.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "course_progress");
    }

    @Override
    public void clearAllTables() {
        // Must run off the main thread. Rows are deleted inside a transaction, then a full WAL
        // checkpoint and VACUUM shrink the file; VACUUM is skipped while an outer transaction is
        // still open, since SQLite rejects it inside one.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `course_progress`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public CourseDao courseDao() {
        // Fast path returns without locking once the DAO is set; the synchronized block ensures
        // one CourseDao_Impl per database instance.
        if (_courseDao != null) {
            return _courseDao;
        } else {
            synchronized(this) {
                if(_courseDao == null) {
                    _courseDao = new CourseDao_Impl(this);
                }
                return _courseDao;
            }
        }
    }
}
