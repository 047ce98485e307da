/*
 * Declares the queries Room runs against the six magazine tables. It covers whole-row inserts and
 * updates keyed by primary key, and lookups of one magazine's titles, images and posters by id. It
 * also has per-magazine and per-title rating lists sorted by title_id, maxima used as the latest
 * id and update times, and raw queries whose SQL the caller builds. Room supplies the
 * implementation, which MyRoomDatabase hands out through mDao.
 */
package com.ralvovia.porseman.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.Update;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.ralvovia.porseman.data.model.Image;
import com.ralvovia.porseman.data.model.MagInfo;
import com.ralvovia.porseman.data.model.MyRate;
import com.ralvovia.porseman.data.model.Panel;
import com.ralvovia.porseman.data.model.Rate;
import com.ralvovia.porseman.data.model.Title;

import java.util.List;

@Dao
public interface MagazineDao {
    /**
     * REPLACE deletes any row whose primary key already exists and inserts the new one in its
     * place, so inserting the same id twice overwrites rather than fails.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Title... title);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Image... image);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MagInfo... magInfo);

    /**
     * Changes only the row whose primary key matches; if none matches, nothing is written and no
     * error is raised.
     */
    @Update
    void update(Title title);

    @Update
    void update(Image image);

    // Upsert: returns the row id of the written row
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long update(Panel panel);

    @Update
    void update(MagInfo magInfo);

    @Update
    void update(Rate magInfo);

    // Upsert: returns the row id of the written row
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long update(MyRate myRate);

    @Query("select * from image where id = :magId")
    Image getTheSelectedMagazineImages(int magId);

    @Query("select * from title where id = :magId")
    Title getTheSelectedMagazineTitles(int magId);

    /**
     * Same table, filter and order as getSelectedMagRates, so the two lists line up index by
     * index; title_id is unique within one mag_id because rate is keyed on both.
     */
    @Query("select title_id from rate where mag_id = :magId order by title_id asc")
    List<Integer> getIds(int magId);

    @Query("select * from my_rate where mag_id = :magId order by title_id asc")
    List<MyRate> getSelectedMagMyRates(int magId);

    @Query("select * from rate where mag_id = :magId order by title_id asc")
    List<Rate> getSelectedMagRates(int magId);

    /**
     * Ordered by image id and skipping magazines without a poster, so a position in this list need
     * not equal a magazine id.
     */
    @Query("select poster from image where poster is not null order by id asc")
    List<byte[]> getPosters();

    /**
     * Holds at most one element, since id is the key of image.
     */
    @Query("select poster from image where id = :magId")
    List<byte[]> getPosters(int magId);

    /**
     * The caller's SQL must return one column of the mapped type, because Room cannot check a raw
     * query when it builds the DAO.
     */
    @RawQuery
    List<String> getSpecificTitle(SupportSQLiteQuery sqLitQuery);

    @RawQuery
    List<Integer> search(SupportSQLiteQuery sqLitQuery);

    @RawQuery
    String getTitleByID(SupportSQLiteQuery sqLitQuery);

    @Query("select id from image order by id asc")
    List<Integer> getIds();

    @Query("select max(id) from image")
    int getLastDataBaseMagId();

    /**
     * max over TEXT compares strings, so it gives the latest time only if stored times sort as
     * text in time order; it is null on an empty table.
     */
    @Query("select max(update_time) from mag_info")
    String getLastUpdateTime();

    @Query("select max(update_time) from rate")
    String getLastUpdateInRate();

    @Query("select * from panel")
    Panel getPanel();

    /**
     * Spans every magazine: title_id alone is not a key in rate, so several rows can come back.
     */
    @Query("select * from rate where title_id = :titleId")
    List<Rate> getSelectedTitleRates(int titleId);

    @Query("select * from my_rate where title_id = :titleId")
    List<MyRate> getSelectedTitleMyRates(int titleId);
}
