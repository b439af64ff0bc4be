/*
 * Defines the layout of the local database: one area table for provinces and cities, and one goods
 * table for the car hierarchy, which is told apart by asso_type and linked through parent_code.
 * The Android SQLite helper calls onCreate the first time the file is opened, and onUpgrade when
 * the stored version is older than DB_VERSION. CarAreaDao reads these tables through the column
 * constants declared here.
 */
package com.telvovan.yiqitou.view.address.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MyDBHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "db_yiqitou.db";
    /**
     * Raising this number makes the next open run onUpgrade, which drops both tables and every row
     * in them.
     */
    private static final int DB_VERSION = 1;
    /**
     * 地区表
     */
    public static final String TABLE_NAME_AREA_CODE = "area_code";
    public static final String COLUMN_AREA_ID = "id";
    public static final String COLUMN_AREA_CODE = "area_code";
    public static final String COLUMN_AREA_NAME = "area_name";
    /**
     * This name is the same string as COLUMN_BRAND_FIRST_LETTER; each belongs to its own table.
     */
    public static final String COLUMN_FIRST_LETTER = "first_letter";
    public static final String COLUMN_AREA_TYPE = "area_type";
    /**
     * This column may be null, which suits provinces that sit under no other area; cities store
     * their province's area_code here.
     */
    public static final String COLUMN_PARENT_CODE = "parent_code";


    /**
     * 商品表
     */
    public static final String TABLE_NAME_GOODS_CODE = "goods_code";
    public static final String COLUMN_BRAND_ID = "id";
    public static final String COLUMN_BRAND_GOODS_CODE = "goods_code";
    public static final String COLUMN_BRAND_GOODS_NAME= "goods_name";
    public static final String COLUMN_BRAND_ASSO_TYPE= "asso_type";
    public static final String COLUMN_BRAND_FIRST_LETTER= "first_letter";
    public static final String COLUMN_BRAND_PLATE_TYPE= "plate_type";
    /**
     * Links a goods row to the goods_code of the row one level up. Both parent columns may be
     * null, which suits top-level car types.
     */
    public static final String COLUMN_BRAND_PARENT_CODE= "parent_code";
    public static final String COLUMN_BRAND_PARENT_NAME= "parent_name";

    /**
     * 创建地区表sql
     */
    public static final String SQL_CREATE_AREA_CODE = "CREATE TABLE IF NOT EXISTS " +
            TABLE_NAME_AREA_CODE + " ("
            + COLUMN_AREA_ID + " INTEGER PRIMARY KEY, "
            + COLUMN_AREA_CODE + " TEXT NOT NULL, "
            + COLUMN_AREA_NAME + " TEXT NOT NULL, "
            + COLUMN_AREA_TYPE + " TEXT NOT NULL, "
            + COLUMN_PARENT_CODE + " TEXT DEFAULT NULL, "
            + COLUMN_FIRST_LETTER + " TEXT NOT NULL"
            + ")";
    /**
     * 创建商品表sql
     */
    public static final String SQL_CREATE_GOODS_CODE = "CREATE TABLE IF NOT EXISTS " +
            TABLE_NAME_GOODS_CODE + " ("
            + COLUMN_BRAND_ID + " INTEGER PRIMARY KEY, "
            + COLUMN_BRAND_GOODS_CODE + " TEXT NOT NULL, "
            + COLUMN_BRAND_GOODS_NAME+ " TEXT NOT NULL, "
            + COLUMN_BRAND_ASSO_TYPE+ " TEXT NOT NULL, "
            + COLUMN_BRAND_FIRST_LETTER+ " TEXT NOT NULL, "
            + COLUMN_BRAND_PLATE_TYPE+ " TEXT NOT NULL, "
            + COLUMN_BRAND_PARENT_CODE+ " TEXT DEFAULT NULL, "
            + COLUMN_BRAND_PARENT_NAME+ " TEXT DEFAULT NULL"
            + ") ";

    /**
     * These drop statements are used only by onUpgrade, and IF EXISTS keeps them from failing when
     * a table is absent.
     */
    public static final String SQL_DELETE_PROVINCE = "DROP TABLE IF EXISTS " + TABLE_NAME_AREA_CODE;
    public static final String SQL_DELETE_GOODS_CODE = "DROP TABLE IF EXISTS " + TABLE_NAME_GOODS_CODE;

    /**
     * 创建 db_yiqitou.db  , DB_VERSION
     *
     * @param context
     */
    public MyDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("wdw","SQL_CREATE_AREA_CODE--"+SQL_CREATE_AREA_CODE);
        Log.d("wdw","SQL_CREATE_GOODS_CODE--"+SQL_CREATE_GOODS_CODE);
        // Runs only when the database file is new. IF NOT EXISTS also makes the call harmless when
        // onUpgrade runs it again after the drops.
        db.execSQL(SQL_CREATE_AREA_CODE);
        db.execSQL(SQL_CREATE_GOODS_CODE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading keeps no data: both tables are dropped and then rebuilt empty by onCreate.
        db.execSQL(SQL_DELETE_PROVINCE);
        db.execSQL(SQL_DELETE_GOODS_CODE);
        onCreate(db);
    }
}
