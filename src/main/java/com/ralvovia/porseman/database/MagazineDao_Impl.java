/*
 * Stores magazine data in a Room-managed SQLite database and reads it back. The data covers
 * per-magazine title strings, image blobs and a poster, publish status, the user's own ratings,
 * aggregate ratings and a single panel image. The constructor builds one prepared-statement
 * adapter per write; every write method wraps its adapter call in a transaction that commits only
 * when setTransactionSuccessful runs before endTransaction, so a thrown exception rolls the write
 * back. Read methods bind arguments into a pooled RoomSQLiteQuery, walk the Cursor into model
 * objects or lists, then close the cursor and release the statement in finally. Published ids and
 * posters are served newest first, 26 at first and then 20 below a given id.
 */
package com.ralvovia.porseman.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralvovia.porseman.data.model.Image;
import com.ralvovia.porseman.data.model.MagInfo;
import com.ralvovia.porseman.data.model.MyRate;
import com.ralvovia.porseman.data.model.Panel;
import com.ralvovia.porseman.data.model.Rate;
import com.ralvovia.porseman.data.model.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields are declared without type arguments, so calling their insert and handle
 * methods with typed entities needs the unchecked warning suppressed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MagazineDao_Impl implements MagazineDao {
  // Shared by every adapter and query below; all transactions and cursors in this class run
  // against this one database.
  private final RoomDatabase __db;

  // Used only by insert(Title...). Its statement uses OR ABORT, so a constraint violation throws
  // instead of silently skipping the row.
  private final EntityInsertionAdapter __insertionAdapterOfTitle;

  // Used only by insert(Image...), with the same OR ABORT behaviour as the title adapter.
  private final EntityInsertionAdapter __insertionAdapterOfImage;

  // Used only by insert(MagInfo...); OR ABORT again makes a conflicting row fail the whole call.
  private final EntityInsertionAdapter __insertionAdapterOfMagInfo;

  // Backs update(MyRate) even though it inserts. OR REPLACE turns the insert into an upsert on
  // whatever uniqueness constraint the my_rate table declares.
  private final EntityInsertionAdapter __insertionAdapterOfMyRate;

  // Backs update(Rate) as an upsert through OR REPLACE, like the MyRate adapter.
  private final EntityInsertionAdapter __insertionAdapterOfRate;

  // Backs update(Panel) as an upsert through OR REPLACE.
  private final EntityInsertionAdapter __insertionAdapterOfPanel;

  // Update adapters match rows by id in their WHERE clause. A row with no match is left untouched
  // and raises no error.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTitle;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfImage;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMagInfo;

  // Builds all nine adapters against the same database handle. Each adapter pairs a SQL string
  // from createQuery with a bind method whose parameter indices must follow that string's column
  // order exactly.
  public MagazineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The title insert writes id plus fifteen nullable strings into sixteen placeholders.
    this.__insertionAdapterOfTitle = new EntityInsertionAdapter<Title>(__db) {
      @Override
      public String createQuery() {
        // The column list order defines the placeholder numbers used in bind: id is 1 and titleN
        // is N+1, so title15 is 16.
        return "INSERT OR ABORT INTO `title`(`id`,`title1`,`title2`,`title3`,`title4`,`title5`,`title6`,`title7`,`title8`,`title9`,`title10`,`title11`,`title12`,`title13`,`title14`,`title15`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // SQLite parameter indices start at 1. Each nullable getter is tested first because
      // bindString does not accept a Java null; a null field is stored as SQL NULL through
      // bindNull instead.
      @Override
      public void bind(SupportSQLiteStatement stmt, Title value) {
        // The id is a primitive number, so it is bound directly without a null check.
        stmt.bindLong(1, value.getId());
        if (value.getTitle1() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle1());
        }
        if (value.getTitle2() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle2());
        }
        if (value.getTitle3() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle3());
        }
        if (value.getTitle4() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle4());
        }
        if (value.getTitle5() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle5());
        }
        if (value.getTitle6() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle6());
        }
        if (value.getTitle7() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle7());
        }
        if (value.getTitle8() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle8());
        }
        if (value.getTitle9() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTitle9());
        }
        if (value.getTitle10() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTitle10());
        }
        if (value.getTitle11() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTitle11());
        }
        if (value.getTitle12() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTitle12());
        }
        if (value.getTitle13() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTitle13());
        }
        if (value.getTitle14() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTitle14());
        }
        if (value.getTitle15() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTitle15());
        }
      }
    };
    // The image insert writes id, fifteen nullable blobs and the poster blob into seventeen
    // placeholders.
    this.__insertionAdapterOfImage = new EntityInsertionAdapter<Image>(__db) {
      @Override
      public String createQuery() {
        // imageN lands at placeholder N+1 and poster at 17; bind below must keep that mapping.
        return "INSERT OR ABORT INTO `image`(`id`,`image1`,`image2`,`image3`,`image4`,`image5`,`image6`,`image7`,`image8`,`image9`,`image10`,`image11`,`image12`,`image13`,`image14`,`image15`,`poster`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Image value) {
        // Blobs follow the same null rule as strings: a null array becomes SQL NULL, anything else
        // is stored as raw bytes with bindBlob.
        stmt.bindLong(1, value.getId());
        if (value.getImage1() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.getImage1());
        }
        if (value.getImage2() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindBlob(3, value.getImage2());
        }
        if (value.getImage3() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getImage3());
        }
        if (value.getImage4() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindBlob(5, value.getImage4());
        }
        if (value.getImage5() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindBlob(6, value.getImage5());
        }
        if (value.getImage6() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindBlob(7, value.getImage6());
        }
        if (value.getImage7() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindBlob(8, value.getImage7());
        }
        if (value.getImage8() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindBlob(9, value.getImage8());
        }
        if (value.getImage9() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindBlob(10, value.getImage9());
        }
        if (value.getImage10() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindBlob(11, value.getImage10());
        }
        if (value.getImage11() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindBlob(12, value.getImage11());
        }
        if (value.getImage12() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindBlob(13, value.getImage12());
        }
        if (value.getImage13() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindBlob(14, value.getImage13());
        }
        if (value.getImage14() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindBlob(15, value.getImage14());
        }
        if (value.getImage15() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindBlob(16, value.getImage15());
        }
        // The poster is the last column, bound at 17. It is the column that getPosters reads back.
        if (value.getPoster() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindBlob(17, value.getPoster());
        }
      }
    };
    // The mag_info insert holds the publish status and update time that the read queries filter
    // and aggregate on.
    this.__insertionAdapterOfMagInfo = new EntityInsertionAdapter<MagInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `mag_info`(`id`,`publish_status`,`update_time`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MagInfo value) {
        stmt.bindLong(1, value.getId());
        // publish_status is stored as an integer. The reads below treat only the value 1 as
        // published.
        stmt.bindLong(2, value.getPublishStatus());
        if (value.getUpdateTime() == null) {
          stmt.bindNull(3);
        } else {
          // update_time is stored as text. getLastUpdateTime takes MAX over these strings, so
          // their text order decides which one counts as latest.
          stmt.bindString(3, value.getUpdateTime());
        }
      }
    };
    // The rating insert has no nullable fields, so all three values are bound as longs with no
    // null checks.
    this.__insertionAdapterOfMyRate = new EntityInsertionAdapter<MyRate>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts with an existing one is deleted and the new row
        // inserted. Rating the same item again therefore overwrites the earlier point instead of
        // failing.
        return "INSERT OR REPLACE INTO `my_rate`(`mag_id`,`title_id`,`point`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyRate value) {
        stmt.bindLong(1, value.getMagId());
        stmt.bindLong(2, value.getTitleId());
        stmt.bindLong(3, value.getPoint());
      }
    };
    this.__insertionAdapterOfRate = new EntityInsertionAdapter<Rate>(__db) {
      @Override
      public String createQuery() {
        // The entity's points value is written to the total_points column, and getSelectedMagRates
        // and getSelectedTitleRates map it back the same way.
        return "INSERT OR REPLACE INTO `rate`(`mag_id`,`title_id`,`total_points`,`scorer`,`last_update`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Rate value) {
        stmt.bindLong(1, value.getMagId());
        stmt.bindLong(2, value.getTitleId());
        // getPoints feeds total_points. The Java and column names differ, so keep this pairing if
        // either side is renamed.
        stmt.bindLong(3, value.getPoints());
        stmt.bindLong(4, value.getScorer());
        if (value.getLastUpdate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastUpdate());
        }
      }
    };
    // The panel insert stores one image blob and its update time, replacing on conflict.
    this.__insertionAdapterOfPanel = new EntityInsertionAdapter<Panel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `panel`(`id`,`image`,`update_time`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Panel value) {
        stmt.bindLong(1, value.getId());
        if (value.getImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.getImage());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUpdateTime());
        }
      }
    };
    // The title update rewrites every column, including id, for the row whose id equals the
    // entity's id.
    this.__updateAdapterOfTitle = new EntityDeletionOrUpdateAdapter<Title>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 16 are the SET values and 17 is the WHERE id. Binding the same id at 1
        // and 17 leaves the key unchanged while every other column is overwritten, with null
        // fields becoming NULL.
        return "UPDATE OR ABORT `title` SET `id` = ?,`title1` = ?,`title2` = ?,`title3` = ?,`title4` = ?,`title5` = ?,`title6` = ?,`title7` = ?,`title8` = ?,`title9` = ?,`title10` = ?,`title11` = ?,`title12` = ?,`title13` = ?,`title14` = ?,`title15` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Title value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle1() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle1());
        }
        if (value.getTitle2() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle2());
        }
        if (value.getTitle3() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle3());
        }
        if (value.getTitle4() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle4());
        }
        if (value.getTitle5() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle5());
        }
        if (value.getTitle6() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle6());
        }
        if (value.getTitle7() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle7());
        }
        if (value.getTitle8() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle8());
        }
        if (value.getTitle9() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTitle9());
        }
        if (value.getTitle10() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTitle10());
        }
        if (value.getTitle11() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTitle11());
        }
        if (value.getTitle12() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTitle12());
        }
        if (value.getTitle13() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTitle13());
        }
        if (value.getTitle14() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTitle14());
        }
        if (value.getTitle15() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTitle15());
        }
        // The WHERE placeholder comes after all sixteen SET values, so it is index 17 rather than
        // 1.
        stmt.bindLong(17, value.getId());
      }
    };
    // The image update rewrites id, the fifteen image blobs and the poster for the matching id.
    this.__updateAdapterOfImage = new EntityDeletionOrUpdateAdapter<Image>(__db) {
      @Override
      public String createQuery() {
        // Seventeen SET placeholders followed by the WHERE id at 18.
        return "UPDATE OR ABORT `image` SET `id` = ?,`image1` = ?,`image2` = ?,`image3` = ?,`image4` = ?,`image5` = ?,`image6` = ?,`image7` = ?,`image8` = ?,`image9` = ?,`image10` = ?,`image11` = ?,`image12` = ?,`image13` = ?,`image14` = ?,`image15` = ?,`poster` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Image value) {
        stmt.bindLong(1, value.getId());
        if (value.getImage1() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.getImage1());
        }
        if (value.getImage2() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindBlob(3, value.getImage2());
        }
        if (value.getImage3() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getImage3());
        }
        if (value.getImage4() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindBlob(5, value.getImage4());
        }
        if (value.getImage5() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindBlob(6, value.getImage5());
        }
        if (value.getImage6() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindBlob(7, value.getImage6());
        }
        if (value.getImage7() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindBlob(8, value.getImage7());
        }
        if (value.getImage8() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindBlob(9, value.getImage8());
        }
        if (value.getImage9() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindBlob(10, value.getImage9());
        }
        if (value.getImage10() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindBlob(11, value.getImage10());
        }
        if (value.getImage11() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindBlob(12, value.getImage11());
        }
        if (value.getImage12() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindBlob(13, value.getImage12());
        }
        if (value.getImage13() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindBlob(14, value.getImage13());
        }
        if (value.getImage14() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindBlob(15, value.getImage14());
        }
        if (value.getImage15() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindBlob(16, value.getImage15());
        }
        if (value.getPoster() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindBlob(17, value.getPoster());
        }
        // The key for the WHERE clause is bound at 18, after the poster at 17.
        stmt.bindLong(18, value.getId());
      }
    };
    // The mag_info update overwrites publish status and update time for the matching id, which is
    // how a magazine can enter or leave the published reads.
    this.__updateAdapterOfMagInfo = new EntityDeletionOrUpdateAdapter<MagInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `mag_info` SET `id` = ?,`publish_status` = ?,`update_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MagInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPublishStatus());
        if (value.getUpdateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUpdateTime());
        }
        // Index 4 is the WHERE id. It repeats the value bound at index 1, so the row keeps its
        // key.
        stmt.bindLong(4, value.getId());
      }
    };
  }

  // Every title in the varargs array goes into one transaction. If any insert aborts,
  // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch. An empty
  // array commits nothing.
  @Override
  public void insert(Title... titles) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTitle.insert(titles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Batch insert of image rows in one transaction, with the same all-or-nothing rule as
  // insert(Title...).
  @Override
  public void insert(Image... images) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfImage.insert(images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Batch insert of mag_info rows in one transaction. A conflicting row throws and undoes the rows
  // inserted before it in the same call.
  @Override
  public void insert(MagInfo... infos) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMagInfo.insert(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Despite the name, this runs the OR REPLACE insert and returns the row id that SQLite reports
  // for the written row.
  @Override
  public long update(MyRate myRate) {
    __db.beginTransaction();
    try {
      // The result is captured before the commit step so that it can be returned after
      // endTransaction runs in finally.
      long _result = __insertionAdapterOfMyRate.insertAndReturnId(myRate);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts one aggregate rating through OR REPLACE. Unlike update(MyRate), the new row id is not
  // returned.
  @Override
  public void update(Rate rate) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfRate.insert(rate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts the panel row and returns its row id. getPanel reads back whichever row comes first.
  @Override
  public long update(Panel panel) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPanel.insertAndReturnId(panel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the UPDATE statement for this title's id. handle returns the number of rows changed,
  // which is discarded here, so a missing id goes unnoticed.
  @Override
  public void update(Title title) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTitle.handle(title);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the image row with the same id in a transaction. The row count from handle is
  // discarded.
  @Override
  public void update(Image image) {
    __db.beginTransaction();
    try {
      __updateAdapterOfImage.handle(image);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites publish status and update time for the mag_info row with the same id. No row is
  // created if the id is absent.
  @Override
  public void update(MagInfo magInfo) {
    __db.beginTransaction();
    try {
      __updateAdapterOfMagInfo.handle(magInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns poster blobs for up to the 26 highest published ids. The inner join drops image rows
  // that have no mag_info row. A NULL poster comes back as a null array, which still takes a slot
  // in the list.
  @Override
  public List<byte[]> getPosters() {
    final String _sql = "SELECT poster from image JOIN mag_info ON image.id=mag_info.id WHERE publish_status=1 ORDER BY image.id DESC LIMIT 26";
    // The second argument is the number of bind arguments. This query has no placeholders, so it
    // is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is sized from the cursor's row count, which for this query is at most 26.
      final List<byte[]> _result = new ArrayList<byte[]>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final byte[] _item;
        _item = _cursor.getBlob(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to the pool; the statement must
      // not be touched after release.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the next block of posters: at most 20 published ones with id strictly below the
  // argument, highest first. For example, if the last id shown was 75, passing 75 yields ids from
  // 74 downward.
  @Override
  public List<byte[]> getPosters(int id) {
    final String _sql = "SELECT poster from image t1 JOIN mag_info t2 ON t1.id=t2.id WHERE  t1.id < ? AND publish_status=1 ORDER BY t1.id DESC LIMIT 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id fills the single placeholder, t1.id < ?, so the boundary row itself is excluded.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<byte[]> _result = new ArrayList<byte[]>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final byte[] _item;
        _item = _cursor.getBlob(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one title row by id and returns null when no row matches.
  @Override
  public Title getTheSelectedMagazineTitles(int id) {
    final String _sql = "SELECT * from title WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are located by name, so the column order of SELECT * does not matter. A missing
      // column makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle1 = _cursor.getColumnIndexOrThrow("title1");
      final int _cursorIndexOfTitle2 = _cursor.getColumnIndexOrThrow("title2");
      final int _cursorIndexOfTitle3 = _cursor.getColumnIndexOrThrow("title3");
      final int _cursorIndexOfTitle4 = _cursor.getColumnIndexOrThrow("title4");
      final int _cursorIndexOfTitle5 = _cursor.getColumnIndexOrThrow("title5");
      final int _cursorIndexOfTitle6 = _cursor.getColumnIndexOrThrow("title6");
      final int _cursorIndexOfTitle7 = _cursor.getColumnIndexOrThrow("title7");
      final int _cursorIndexOfTitle8 = _cursor.getColumnIndexOrThrow("title8");
      final int _cursorIndexOfTitle9 = _cursor.getColumnIndexOrThrow("title9");
      final int _cursorIndexOfTitle10 = _cursor.getColumnIndexOrThrow("title10");
      final int _cursorIndexOfTitle11 = _cursor.getColumnIndexOrThrow("title11");
      final int _cursorIndexOfTitle12 = _cursor.getColumnIndexOrThrow("title12");
      final int _cursorIndexOfTitle13 = _cursor.getColumnIndexOrThrow("title13");
      final int _cursorIndexOfTitle14 = _cursor.getColumnIndexOrThrow("title14");
      final int _cursorIndexOfTitle15 = _cursor.getColumnIndexOrThrow("title15");
      final Title _result;
      // Only the first row is read. Any further rows with the same id would be ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle1;
        _tmpTitle1 = _cursor.getString(_cursorIndexOfTitle1);
        final String _tmpTitle2;
        _tmpTitle2 = _cursor.getString(_cursorIndexOfTitle2);
        final String _tmpTitle3;
        _tmpTitle3 = _cursor.getString(_cursorIndexOfTitle3);
        final String _tmpTitle4;
        _tmpTitle4 = _cursor.getString(_cursorIndexOfTitle4);
        final String _tmpTitle5;
        _tmpTitle5 = _cursor.getString(_cursorIndexOfTitle5);
        final String _tmpTitle6;
        _tmpTitle6 = _cursor.getString(_cursorIndexOfTitle6);
        final String _tmpTitle7;
        _tmpTitle7 = _cursor.getString(_cursorIndexOfTitle7);
        final String _tmpTitle8;
        _tmpTitle8 = _cursor.getString(_cursorIndexOfTitle8);
        final String _tmpTitle9;
        _tmpTitle9 = _cursor.getString(_cursorIndexOfTitle9);
        final String _tmpTitle10;
        _tmpTitle10 = _cursor.getString(_cursorIndexOfTitle10);
        final String _tmpTitle11;
        _tmpTitle11 = _cursor.getString(_cursorIndexOfTitle11);
        final String _tmpTitle12;
        _tmpTitle12 = _cursor.getString(_cursorIndexOfTitle12);
        final String _tmpTitle13;
        _tmpTitle13 = _cursor.getString(_cursorIndexOfTitle13);
        final String _tmpTitle14;
        _tmpTitle14 = _cursor.getString(_cursorIndexOfTitle14);
        final String _tmpTitle15;
        _tmpTitle15 = _cursor.getString(_cursorIndexOfTitle15);
        // The constructor arguments follow column order: id, then title1 to title15. Any NULL
        // column arrives as a null String.
        _result = new Title(_tmpId,_tmpTitle1,_tmpTitle2,_tmpTitle3,_tmpTitle4,_tmpTitle5,_tmpTitle6,_tmpTitle7,_tmpTitle8,_tmpTitle9,_tmpTitle10,_tmpTitle11,_tmpTitle12,_tmpTitle13,_tmpTitle14,_tmpTitle15);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one image row by id and returns null when there is none. Every blob column, the
  // poster included, is read into memory for that row.
  @Override
  public Image getTheSelectedMagazineImages(int id) {
    final String _sql = "SELECT * from image WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfImage1 = _cursor.getColumnIndexOrThrow("image1");
      final int _cursorIndexOfImage2 = _cursor.getColumnIndexOrThrow("image2");
      final int _cursorIndexOfImage3 = _cursor.getColumnIndexOrThrow("image3");
      final int _cursorIndexOfImage4 = _cursor.getColumnIndexOrThrow("image4");
      final int _cursorIndexOfImage5 = _cursor.getColumnIndexOrThrow("image5");
      final int _cursorIndexOfImage6 = _cursor.getColumnIndexOrThrow("image6");
      final int _cursorIndexOfImage7 = _cursor.getColumnIndexOrThrow("image7");
      final int _cursorIndexOfImage8 = _cursor.getColumnIndexOrThrow("image8");
      final int _cursorIndexOfImage9 = _cursor.getColumnIndexOrThrow("image9");
      final int _cursorIndexOfImage10 = _cursor.getColumnIndexOrThrow("image10");
      final int _cursorIndexOfImage11 = _cursor.getColumnIndexOrThrow("image11");
      final int _cursorIndexOfImage12 = _cursor.getColumnIndexOrThrow("image12");
      final int _cursorIndexOfImage13 = _cursor.getColumnIndexOrThrow("image13");
      final int _cursorIndexOfImage14 = _cursor.getColumnIndexOrThrow("image14");
      final int _cursorIndexOfImage15 = _cursor.getColumnIndexOrThrow("image15");
      final int _cursorIndexOfPoster = _cursor.getColumnIndexOrThrow("poster");
      final Image _result;
      // moveToFirst fails on an empty result, which leads to the null return in the else branch.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final byte[] _tmpImage1;
        _tmpImage1 = _cursor.getBlob(_cursorIndexOfImage1);
        final byte[] _tmpImage2;
        _tmpImage2 = _cursor.getBlob(_cursorIndexOfImage2);
        final byte[] _tmpImage3;
        _tmpImage3 = _cursor.getBlob(_cursorIndexOfImage3);
        final byte[] _tmpImage4;
        _tmpImage4 = _cursor.getBlob(_cursorIndexOfImage4);
        final byte[] _tmpImage5;
        _tmpImage5 = _cursor.getBlob(_cursorIndexOfImage5);
        final byte[] _tmpImage6;
        _tmpImage6 = _cursor.getBlob(_cursorIndexOfImage6);
        final byte[] _tmpImage7;
        _tmpImage7 = _cursor.getBlob(_cursorIndexOfImage7);
        final byte[] _tmpImage8;
        _tmpImage8 = _cursor.getBlob(_cursorIndexOfImage8);
        final byte[] _tmpImage9;
        _tmpImage9 = _cursor.getBlob(_cursorIndexOfImage9);
        final byte[] _tmpImage10;
        _tmpImage10 = _cursor.getBlob(_cursorIndexOfImage10);
        final byte[] _tmpImage11;
        _tmpImage11 = _cursor.getBlob(_cursorIndexOfImage11);
        final byte[] _tmpImage12;
        _tmpImage12 = _cursor.getBlob(_cursorIndexOfImage12);
        final byte[] _tmpImage13;
        _tmpImage13 = _cursor.getBlob(_cursorIndexOfImage13);
        final byte[] _tmpImage14;
        _tmpImage14 = _cursor.getBlob(_cursorIndexOfImage14);
        final byte[] _tmpImage15;
        _tmpImage15 = _cursor.getBlob(_cursorIndexOfImage15);
        final byte[] _tmpPoster;
        _tmpPoster = _cursor.getBlob(_cursorIndexOfPoster);
        // The arguments are id, image1 to image15, then the poster, matching the Image columns.
        _result = new Image(_tmpId,_tmpImage1,_tmpImage2,_tmpImage3,_tmpImage4,_tmpImage5,_tmpImage6,_tmpImage7,_tmpImage8,_tmpImage9,_tmpImage10,_tmpImage11,_tmpImage12,_tmpImage13,_tmpImage14,_tmpImage15,_tmpPoster);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to 26 published ids, highest first. It uses the same filter, order and limit as
  // getPosters(), so the two lists line up index by index when every published id also has an
  // image row.
  @Override
  public List<Integer> getIds() {
    final String _sql = "SELECT id from mag_info WHERE publish_status=1 ORDER BY id DESC LIMIT 26";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // NULL is checked explicitly so that a NULL id becomes a null entry rather than a number,
        // keeping one list entry per row.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Gives the ids that match getPosters(int): at most 20 published ids strictly below the
  // argument, highest first.
  @Override
  public List<Integer> getIds(int id) {
    final String _sql = "SELECT id from mag_info WHERE id < ? AND publish_status=1 ORDER BY id DESC LIMIT 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound as a long to the single placeholder, id < ?.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the largest id in mag_info, whatever its publish status. An aggregate without GROUP BY
  // yields one row even for an empty table, with the value NULL; the else branch returning 0
  // covers a cursor with no rows at all.
  @Override
  public int getLastDataBaseMagId() {
    final String _sql = "SELECT MAX(id) from mag_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the greatest update_time. Because the column holds text, MAX compares strings
  // character by character, so "9" ranks above "10"; values must sort as text for this to be the
  // newest time.
  @Override
  public String getLastUpdateTime() {
    final String _sql = "SELECT MAX(update_time) from mag_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // On an empty table the single aggregate row holds NULL, which getString returns as null.
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one panel row or null. With LIMIT 1 and no ORDER BY, SQLite picks which row that is
  // when several exist.
  @Override
  public Panel getPanel() {
    final String _sql = "SELECT * from panel LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      final Panel _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final byte[] _tmpImage;
        // The blob and update time are read as stored; NULL columns become null fields in the
        // Panel.
        _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _result = new Panel(_tmpId,_tmpImage,_tmpUpdateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every personal rating stored for one magazine, in no defined order. If there are none,
  // the list is empty rather than null.
  @Override
  public List<MyRate> getSelectedMagMyRates(int magId) {
    final String _sql = "SELECT * from my_rate WHERE mag_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, magId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMagId = _cursor.getColumnIndexOrThrow("mag_id");
      final int _cursorIndexOfTitleId = _cursor.getColumnIndexOrThrow("title_id");
      final int _cursorIndexOfPoint = _cursor.getColumnIndexOrThrow("point");
      final List<MyRate> _result = new ArrayList<MyRate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyRate _item;
        final int _tmpMagId;
        _tmpMagId = _cursor.getInt(_cursorIndexOfMagId);
        final int _tmpTitleId;
        _tmpTitleId = _cursor.getInt(_cursorIndexOfTitleId);
        final int _tmpPoint;
        _tmpPoint = _cursor.getInt(_cursorIndexOfPoint);
        _item = new MyRate(_tmpMagId,_tmpTitleId,_tmpPoint);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every personal rating for one title id across all magazines, unfiltered by publish
  // status. The list is empty when there are none.
  @Override
  public List<MyRate> getSelectedTitleMyRates(int titleId) {
    final String _sql = "SELECT * from my_rate WHERE title_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, titleId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMagId = _cursor.getColumnIndexOrThrow("mag_id");
      final int _cursorIndexOfTitleId = _cursor.getColumnIndexOrThrow("title_id");
      final int _cursorIndexOfPoint = _cursor.getColumnIndexOrThrow("point");
      final List<MyRate> _result = new ArrayList<MyRate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyRate _item;
        final int _tmpMagId;
        _tmpMagId = _cursor.getInt(_cursorIndexOfMagId);
        final int _tmpTitleId;
        _tmpTitleId = _cursor.getInt(_cursorIndexOfTitleId);
        final int _tmpPoint;
        _tmpPoint = _cursor.getInt(_cursorIndexOfPoint);
        _item = new MyRate(_tmpMagId,_tmpTitleId,_tmpPoint);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all aggregate ratings for one magazine, including unpublished ones, in no defined
  // order.
  @Override
  public List<Rate> getSelectedMagRates(int magId) {
    final String _sql = "SELECT * from rate WHERE mag_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, magId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMagId = _cursor.getColumnIndexOrThrow("mag_id");
      final int _cursorIndexOfTitleId = _cursor.getColumnIndexOrThrow("title_id");
      final int _cursorIndexOfTotalPoints = _cursor.getColumnIndexOrThrow("total_points");
      final int _cursorIndexOfScorer = _cursor.getColumnIndexOrThrow("scorer");
      final int _cursorIndexOfLastUpdate = _cursor.getColumnIndexOrThrow("last_update");
      final List<Rate> _result = new ArrayList<Rate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Rate _item;
        final int _tmpMagId;
        _tmpMagId = _cursor.getInt(_cursorIndexOfMagId);
        final int _tmpTitleId;
        _tmpTitleId = _cursor.getInt(_cursorIndexOfTitleId);
        final int _tmpPoints;
        // total_points is read into the points argument, mirroring the getPoints to total_points
        // binding in the insert adapter.
        _tmpPoints = _cursor.getInt(_cursorIndexOfTotalPoints);
        final int _tmpScorer;
        _tmpScorer = _cursor.getInt(_cursorIndexOfScorer);
        final String _tmpLastUpdate;
        _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate);
        _item = new Rate(_tmpMagId,_tmpTitleId,_tmpPoints,_tmpScorer,_tmpLastUpdate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns aggregate ratings for one title, only from published magazines, highest magazine id
  // first. The join omits rates whose magazine has no mag_info row.
  @Override
  public List<Rate> getSelectedTitleRates(int titleId) {
    final String _sql = "SELECT * from rate JOIN mag_info ON rate.mag_id = mag_info.id WHERE mag_info.publish_status=1 AND rate.title_id=?  ORDER BY rate.mag_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, titleId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // SELECT * over the join also returns mag_info's columns. None of them shares a name with
      // the rate columns looked up here, so each name lookup finds a single rate column.
      final int _cursorIndexOfMagId = _cursor.getColumnIndexOrThrow("mag_id");
      final int _cursorIndexOfTitleId = _cursor.getColumnIndexOrThrow("title_id");
      final int _cursorIndexOfTotalPoints = _cursor.getColumnIndexOrThrow("total_points");
      final int _cursorIndexOfScorer = _cursor.getColumnIndexOrThrow("scorer");
      final int _cursorIndexOfLastUpdate = _cursor.getColumnIndexOrThrow("last_update");
      final List<Rate> _result = new ArrayList<Rate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Rate _item;
        final int _tmpMagId;
        _tmpMagId = _cursor.getInt(_cursorIndexOfMagId);
        final int _tmpTitleId;
        _tmpTitleId = _cursor.getInt(_cursorIndexOfTitleId);
        final int _tmpPoints;
        _tmpPoints = _cursor.getInt(_cursorIndexOfTotalPoints);
        final int _tmpScorer;
        _tmpScorer = _cursor.getInt(_cursorIndexOfScorer);
        final String _tmpLastUpdate;
        _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate);
        _item = new Rate(_tmpMagId,_tmpTitleId,_tmpPoints,_tmpScorer,_tmpLastUpdate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the greatest last_update string in rate, compared as text like getLastUpdateTime, or
  // null when the table is empty.
  @Override
  public String getLastUpdateInRate() {
    final String _sql = "SELECT MAX(last_update) from rate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs a query the caller has built and collects column 0 of each row as a string. The caller
  // owns the query object, so only the cursor is closed here and nothing is released.
  @Override
  @SuppressWarnings("unchecked")
  public List<String> getSpecificTitle(SupportSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Only the first column is read. A query selecting several columns still yields one string
        // per row, and NULL values become null entries.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Runs a caller-built query and collects column 0 as integers, in whatever order that query
  // sets. NULL values are kept as null entries so the list size equals the row count.
  @Override
  public List<Integer> search(SupportSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Runs a caller-built query and returns column 0 of its first row as a string. It returns null
  // both when there are no rows and when that value is NULL, so the caller cannot tell the two
  // cases apart.
  @Override
  public String getTitleByID(SupportSQLiteQuery query) {
    final Cursor _cursor = __db.query(query);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
