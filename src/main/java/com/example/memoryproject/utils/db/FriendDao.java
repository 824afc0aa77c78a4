package com.example.memoryproject.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.model.FriendBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

/**
 * The local cache of clan members (ORMLite over the app's SQLite database), keyed by user id; a
 * member's jobType is the id of the position held. Close it when the screen ends.
 */
public class FriendDao {

    /** The app's database: one table of members. */
    public static class DatabaseHelper extends OrmLiteSqliteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, "memory_project.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
            try {
                TableUtils.createTable(connectionSource, FriendBean.class);
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        }
    }

    private final DatabaseHelper helper = new DatabaseHelper(MyApp.getContext());
    private final Dao<FriendBean, Integer> dao;

    public FriendDao() {
        try {
            dao = helper.getDao(FriendBean.class);
        } catch (SQLException e) {
            helper.close();
            throw new IllegalStateException(e);
        }
    }

    /** Adds the member, or replaces the cached one with the same id. */
    public void save(FriendBean friend) throws SQLException {
        dao.createOrUpdate(friend);
    }

    public void saveFriends(List<FriendBean> friends) throws SQLException {
        for (FriendBean friend : friends) {
            save(friend);
        }
    }

    /** The cached members holding the position. */
    public List<FriendBean> queryByJobType(int jobType) throws SQLException {
        return dao.queryForEq("job_type", new SelectArg(jobType));
    }

    /** Moves a cached member to another position; a member not cached stays uncached. */
    public void updateJobType(int userId, int jobType) throws SQLException {
        FriendBean friend = dao.queryForId(userId);
        if (friend != null) {
            friend.setJobType(jobType);
            dao.update(friend);
        }
    }

    public void close() {
        helper.close();
    }
}
