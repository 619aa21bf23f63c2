/*
 * Implements CourseDao on Room: an insertion adapter writes a CourseWareProgress into
 * course_progress, and a query reads one back by uuid. Both methods assert that the caller is not
 * inside a suspending transaction, and the insert runs in its own transaction. The column order in
 * the INSERT, the bind indices and the cursor reads must all agree with the table that
 * CourseDatabase_Impl creates.
 */
package com.jallaza.module_course.detail.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jallaza.module_course.detail.progresscontrol.CourseWareProgress;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseDao_Impl implements CourseDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CourseWareProgress> __insertionAdapterOfCourseWareProgress;

    public CourseDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Built once per DAO and reused for every insert.
        this.__insertionAdapterOfCourseWareProgress = new EntityInsertionAdapter<CourseWareProgress>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes this an upsert: an existing row with the same uuid, which is
                // the primary key, is deleted and the new row is written.
                return "INSERT OR REPLACE INTO `course_progress` (`uuid`,`updateDate`,`id`,`courseId`,`wareId`,`pointTime`,`hour`,`fragment`,`total`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CourseWareProgress value) {
                // Nullable String fields bind SQL NULL; updateDate, hour and total are bound
                // directly with bindLong, with no null branch.
                if (value.getUuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUuid());
                }
                stmt.bindLong(2, value.getUpdateDate());
                if (value.getId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getId());
                }
                if (value.getCourseId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCourseId());
                }
                if (value.getWareId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getWareId());
                }
                if (value.getPointTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPointTime());
                }
                stmt.bindLong(7, value.getHour());
                if (value.getFragment() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFragment());
                }
                stmt.bindLong(9, value.getTotal());
            }
        };
    }

    // Returns the SQLite row id of the written row. The transaction is marked successful only if
    // the insert did not throw; otherwise endTransaction in finally rolls it back.
    @Override
    public Long insert(CourseWareProgress courseWareProgress) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            Long _result = __insertionAdapterOfCourseWareProgress.insertAndReturnId(courseWareProgress);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public CourseWareProgress getlocalCourse(String uuid) {
        final String _sql = "SELECT * FROM course_progress where uuid=? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // getColumnIndexOrThrow fails fast if the result lacks an expected column.
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfWareId = CursorUtil.getColumnIndexOrThrow(_cursor, "wareId");
            final int _cursorIndexOfPointTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pointTime");
            final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
            final int _cursorIndexOfFragment = CursorUtil.getColumnIndexOrThrow(_cursor, "fragment");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            final CourseWareProgress _result;
            if (_cursor.moveToFirst()) {
                _result = new CourseWareProgress();
                _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
                _result.setUpdateDate(_cursor.getLong(_cursorIndexOfUpdateDate));
                _result.setId(_cursor.getString(_cursorIndexOfId));
                _result.setCourseId(_cursor.getString(_cursorIndexOfCourseId));
                _result.setWareId(_cursor.getString(_cursorIndexOfWareId));
                _result.setPointTime(_cursor.getString(_cursorIndexOfPointTime));
                _result.setHour(_cursor.getInt(_cursorIndexOfHour));
                _result.setFragment(_cursor.getString(_cursorIndexOfFragment));
                _result.setTotal(_cursor.getInt(_cursorIndexOfTotal));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the pooled statement are released even if reading throws.
            _cursor.close();
            _statement.release();
        }
    }
}
