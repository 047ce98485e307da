/*
 * Builds the SQLite file behind MyRoomDatabase through Room's open-helper hooks. On a fresh file
 * it creates the six entity tables plus Room's master table. After an upgrade it rebuilds the
 * expected shape of each table and compares it with what the file holds, throwing on any
 * difference. It also registers the six tables with the invalidation tracker, wipes them all in
 * one transaction on request, and hands out a single lazily built MagazineDao_Impl; clearAllTables
 * works through the helper that createOpenHelper returns.
 */
package com.ralvovia.porseman.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyRoomDatabase_Impl extends MyRoomDatabase {
  // Volatile so that a thread seeing it non-null in mDao's unlocked check also sees the fully
  // built object.
  private volatile MagazineDao _magazineDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 2 matches the @Database version on MyRoomDatabase and becomes the
    // version the open helper compares with the file's stored version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs when the file has no tables yet, so each entity table is made here with its final
        // columns and a new install starts at version 2 without any migration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `title` (`id` INTEGER NOT NULL, `title1` TEXT, `title2` TEXT, `title3` TEXT, `title4` TEXT, `title5` TEXT, `title6` TEXT, `title7` TEXT, `title8` TEXT, `title9` TEXT, `title10` TEXT, `title11` TEXT, `title12` TEXT, `title13` TEXT, `title14` TEXT, `title15` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `image` (`id` INTEGER NOT NULL, `image1` BLOB, `image2` BLOB, `image3` BLOB, `image4` BLOB, `image5` BLOB, `image6` BLOB, `image7` BLOB, `image8` BLOB, `image9` BLOB, `image10` BLOB, `image11` BLOB, `image12` BLOB, `image13` BLOB, `image14` BLOB, `image15` BLOB, `poster` BLOB, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mag_info` (`id` INTEGER NOT NULL, `publish_status` INTEGER NOT NULL, `update_time` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `panel` (`id` INTEGER NOT NULL, `image` BLOB, `update_time` TEXT, PRIMARY KEY(`id`))");
        // my_rate and rate get the same columns and keys that MIGRATION_1_2 creates, so new and
        // upgraded files end up alike and both pass validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_rate` (`mag_id` INTEGER NOT NULL, `title_id` INTEGER NOT NULL, `point` INTEGER NOT NULL, PRIMARY KEY(`mag_id`, `title_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rate` (`mag_id` INTEGER NOT NULL, `title_id` INTEGER NOT NULL, `total_points` INTEGER NOT NULL, `scorer` INTEGER NOT NULL, `last_update` TEXT NOT NULL, PRIMARY KEY(`mag_id`, `title_id`))");
        // Room's bookkeeping table holds one row whose identity_hash is the same string passed to
        // RoomOpenHelper with this delegate; the fixed id with INSERT OR REPLACE keeps it a single
        // row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e0988064970086e3377e8c0ef3535230\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the six entity tables but leaves room_master_table in place; IF EXISTS lets it run
        // on a partly built file.
        _db.execSQL("DROP TABLE IF EXISTS `title`");
        _db.execSQL("DROP TABLE IF EXISTS `image`");
        _db.execSQL("DROP TABLE IF EXISTS `mag_info`");
        _db.execSQL("DROP TABLE IF EXISTS `panel`");
        _db.execSQL("DROP TABLE IF EXISTS `my_rate`");
        _db.execSQL("DROP TABLE IF EXISTS `rate`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Fires any callbacks registered on the Room builder once the tables exist; getDatabase
        // registers none, so with it this loop does nothing.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Records the open handle on the base class and starts table-change tracking before user
        // callbacks run, so a callback that queries or observes tables finds both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // For each of the six tables, the expected column set is built and compared with
        // TableInfo.read of the real table, throwing IllegalStateException with both descriptions
        // at the first mismatch. A migration that left a wrong column type, nullness or key
        // therefore stops the open instead of leaving a file the DAO would misread. Capacity 16
        // fits id plus title1 to title15.
        final HashMap<String, TableInfo.Column> _columnsTitle = new HashMap<String, TableInfo.Column>(16);
        // Column takes name, SQL type, not-null flag and primary key position, where 0 means not
        // in the key; here only id, at position 1, forms the key.
        _columnsTitle.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTitle.put("title1", new TableInfo.Column("title1", "TEXT", false, 0));
        _columnsTitle.put("title2", new TableInfo.Column("title2", "TEXT", false, 0));
        _columnsTitle.put("title3", new TableInfo.Column("title3", "TEXT", false, 0));
        _columnsTitle.put("title4", new TableInfo.Column("title4", "TEXT", false, 0));
        _columnsTitle.put("title5", new TableInfo.Column("title5", "TEXT", false, 0));
        _columnsTitle.put("title6", new TableInfo.Column("title6", "TEXT", false, 0));
        _columnsTitle.put("title7", new TableInfo.Column("title7", "TEXT", false, 0));
        _columnsTitle.put("title8", new TableInfo.Column("title8", "TEXT", false, 0));
        _columnsTitle.put("title9", new TableInfo.Column("title9", "TEXT", false, 0));
        _columnsTitle.put("title10", new TableInfo.Column("title10", "TEXT", false, 0));
        _columnsTitle.put("title11", new TableInfo.Column("title11", "TEXT", false, 0));
        _columnsTitle.put("title12", new TableInfo.Column("title12", "TEXT", false, 0));
        _columnsTitle.put("title13", new TableInfo.Column("title13", "TEXT", false, 0));
        _columnsTitle.put("title14", new TableInfo.Column("title14", "TEXT", false, 0));
        _columnsTitle.put("title15", new TableInfo.Column("title15", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTitle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTitle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTitle = new TableInfo("title", _columnsTitle, _foreignKeysTitle, _indicesTitle);
        final TableInfo _existingTitle = TableInfo.read(_db, "title");
        // TableInfo.equals compares columns, foreign keys and indices together, so an extra or
        // missing column in the file fails just as a changed type does.
        if (! _infoTitle.equals(_existingTitle)) {
          throw new IllegalStateException("Migration didn't properly handle title(com.ralvovia.porseman.data.model.Title).\n"
                  + " Expected:\n" + _infoTitle + "\n"
                  + " Found:\n" + _existingTitle);
        }
        // Same pattern for image: 17 columns, id as key and sixteen nullable BLOB columns
        // including poster, the column MagazineDao's poster queries read.
        final HashMap<String, TableInfo.Column> _columnsImage = new HashMap<String, TableInfo.Column>(17);
        _columnsImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsImage.put("image1", new TableInfo.Column("image1", "BLOB", false, 0));
        _columnsImage.put("image2", new TableInfo.Column("image2", "BLOB", false, 0));
        _columnsImage.put("image3", new TableInfo.Column("image3", "BLOB", false, 0));
        _columnsImage.put("image4", new TableInfo.Column("image4", "BLOB", false, 0));
        _columnsImage.put("image5", new TableInfo.Column("image5", "BLOB", false, 0));
        _columnsImage.put("image6", new TableInfo.Column("image6", "BLOB", false, 0));
        _columnsImage.put("image7", new TableInfo.Column("image7", "BLOB", false, 0));
        _columnsImage.put("image8", new TableInfo.Column("image8", "BLOB", false, 0));
        _columnsImage.put("image9", new TableInfo.Column("image9", "BLOB", false, 0));
        _columnsImage.put("image10", new TableInfo.Column("image10", "BLOB", false, 0));
        _columnsImage.put("image11", new TableInfo.Column("image11", "BLOB", false, 0));
        _columnsImage.put("image12", new TableInfo.Column("image12", "BLOB", false, 0));
        _columnsImage.put("image13", new TableInfo.Column("image13", "BLOB", false, 0));
        _columnsImage.put("image14", new TableInfo.Column("image14", "BLOB", false, 0));
        _columnsImage.put("image15", new TableInfo.Column("image15", "BLOB", false, 0));
        _columnsImage.put("poster", new TableInfo.Column("poster", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImage = new TableInfo("image", _columnsImage, _foreignKeysImage, _indicesImage);
        final TableInfo _existingImage = TableInfo.read(_db, "image");
        if (! _infoImage.equals(_existingImage)) {
          throw new IllegalStateException("Migration didn't properly handle image(com.ralvovia.porseman.data.model.Image).\n"
                  + " Expected:\n" + _infoImage + "\n"
                  + " Found:\n" + _existingImage);
        }
        final HashMap<String, TableInfo.Column> _columnsMagInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsMagInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMagInfo.put("publish_status", new TableInfo.Column("publish_status", "INTEGER", true, 0));
        _columnsMagInfo.put("update_time", new TableInfo.Column("update_time", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMagInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMagInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMagInfo = new TableInfo("mag_info", _columnsMagInfo, _foreignKeysMagInfo, _indicesMagInfo);
        final TableInfo _existingMagInfo = TableInfo.read(_db, "mag_info");
        if (! _infoMagInfo.equals(_existingMagInfo)) {
          throw new IllegalStateException("Migration didn't properly handle mag_info(com.ralvovia.porseman.data.model.MagInfo).\n"
                  + " Expected:\n" + _infoMagInfo + "\n"
                  + " Found:\n" + _existingMagInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsPanel = new HashMap<String, TableInfo.Column>(3);
        _columnsPanel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPanel.put("image", new TableInfo.Column("image", "BLOB", false, 0));
        _columnsPanel.put("update_time", new TableInfo.Column("update_time", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPanel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPanel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPanel = new TableInfo("panel", _columnsPanel, _foreignKeysPanel, _indicesPanel);
        final TableInfo _existingPanel = TableInfo.read(_db, "panel");
        if (! _infoPanel.equals(_existingPanel)) {
          throw new IllegalStateException("Migration didn't properly handle panel(com.ralvovia.porseman.data.model.Panel).\n"
                  + " Expected:\n" + _infoPanel + "\n"
                  + " Found:\n" + _existingPanel);
        }
        final HashMap<String, TableInfo.Column> _columnsMyRate = new HashMap<String, TableInfo.Column>(3);
        // Composite key: mag_id sits at position 1 and title_id at position 2, matching PRIMARY
        // KEY(mag_id, title_id) in both the create and migration SQL.
        _columnsMyRate.put("mag_id", new TableInfo.Column("mag_id", "INTEGER", true, 1));
        _columnsMyRate.put("title_id", new TableInfo.Column("title_id", "INTEGER", true, 2));
        _columnsMyRate.put("point", new TableInfo.Column("point", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyRate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyRate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyRate = new TableInfo("my_rate", _columnsMyRate, _foreignKeysMyRate, _indicesMyRate);
        final TableInfo _existingMyRate = TableInfo.read(_db, "my_rate");
        if (! _infoMyRate.equals(_existingMyRate)) {
          throw new IllegalStateException("Migration didn't properly handle my_rate(com.ralvovia.porseman.data.model.MyRate).\n"
                  + " Expected:\n" + _infoMyRate + "\n"
                  + " Found:\n" + _existingMyRate);
        }
        final HashMap<String, TableInfo.Column> _columnsRate = new HashMap<String, TableInfo.Column>(5);
        _columnsRate.put("mag_id", new TableInfo.Column("mag_id", "INTEGER", true, 1));
        _columnsRate.put("title_id", new TableInfo.Column("title_id", "INTEGER", true, 2));
        _columnsRate.put("total_points", new TableInfo.Column("total_points", "INTEGER", true, 0));
        _columnsRate.put("scorer", new TableInfo.Column("scorer", "INTEGER", true, 0));
        // last_update is TEXT and not null, so a migration that created it nullable is caught by
        // the comparison below.
        _columnsRate.put("last_update", new TableInfo.Column("last_update", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRate = new TableInfo("rate", _columnsRate, _foreignKeysRate, _indicesRate);
        final TableInfo _existingRate = TableInfo.read(_db, "rate");
        if (! _infoRate.equals(_existingRate)) {
          throw new IllegalStateException("Migration didn't properly handle rate(com.ralvovia.porseman.data.model.Rate).\n"
                  + " Expected:\n" + _infoRate + "\n"
                  + " Found:\n" + _existingRate);
        }
      }
    }, "e0988064970086e3377e8c0ef3535230", "b26d4527dadf2b7f733f37c6288ff28e");
    // Opens the file whose name MyRoomDatabase.getDatabase gave the builder, porseman_database,
    // with the callback above, through whichever helper factory the Room configuration holds.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists the six tables whose writes Room reports to observers; a table left out here would
    // change without any observer being told.
    return new InvalidationTracker(this, "title","image","mag_info","panel","my_rate","rate");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, which getDatabase
    // does not, since the deletes and VACUUM below block while they rewrite the file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction. If any fails, setTransactionSuccessful is skipped
      // and endTransaction rolls every table back, so this method never leaves them half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `title`");
      _db.execSQL("DELETE FROM `image`");
      _db.execSQL("DELETE FROM `mag_info`");
      _db.execSQL("DELETE FROM `panel`");
      _db.execSQL("DELETE FROM `my_rate`");
      _db.execSQL("DELETE FROM `rate`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs on success and on failure alike, so the checkpoint and VACUUM are
      // attempted even after a rollback.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when the caller holds an outer transaction
      // the file is not compacted; otherwise VACUUM rebuilds it to give back the space the deletes
      // freed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MagazineDao mDao() {
    // Double-checked locking: once the DAO exists the fast path skips the lock, and the second
    // null check inside the lock stops two threads that both saw null from building two instances.
    if (_magazineDao != null) {
      return _magazineDao;
    } else {
      synchronized(this) {
        if(_magazineDao == null) {
          _magazineDao = new MagazineDao_Impl(this);
        }
        return _magazineDao;
      }
    }
  }
}
