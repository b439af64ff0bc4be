/*
 * Reads the car catalogue and the region list out of the local SQLite database that MyDBHelper
 * opens, and returns them as lists of beans. Each query method opens the database for reading,
 * filters one table by a type code and, where needed, a parent code, turns each row into a bean
 * with a matching parse method, and closes the cursor. The lookups chain from one to the next: the
 * goods code of a car type is passed to getCarSeries, a series code to getCarModels, and a
 * province code to getCities. One shared instance from getInstance holds the database helper and a
 * background handler.
 */
package com.telvovan.yiqitou.view.address.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.telvovan.yiqitou.App;
import com.telvovan.yiqitou.model.CarTypeBean;
import com.telvovan.yiqitou.model.CityBean;
import com.telvovan.yiqitou.model.ProvinceBean;
import com.telvovan.yiqitou.model.BrandBean;
import com.telvovan.yiqitou.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CarAreaDao {
    /**
     * Created lazily by getInstance, so every caller that goes through it shares one helper and
     * one background thread.
     */
    private static CarAreaDao instance;
    /**
     * Bound to the looper of the thread started in the constructor, so runnables posted to it run
     * off the main thread.
     */
    private Handler handler;
    private MyDBHelper dbHelper;

    public CarAreaDao() {
        // Uses the application context rather than a screen's context, because the helper lives as
        // long as this shared instance does.
        dbHelper = new MyDBHelper(App.getInstance().getApplicationContext());

        // The thread must be started before getLooper is called; the Android HandlerThread returns
        // null from getLooper for a thread that has not started.
        HandlerThread thread = new HandlerThread("post");
        thread.start();
        handler = new Handler(thread.getLooper());
    }


    /**
     * 获取实例
     *
     * @return instance
     */
    public static synchronized CarAreaDao getInstance() {
        // Synchronizing the method stops two threads that call it at the same moment from each
        // building a helper and a thread.
        if (instance == null) {
            instance = new CarAreaDao();
        }
        return instance;
    }


    public ArrayList<CarTypeBean> getCarTypesByPlate(String plate_type) {

        ArrayList<CarTypeBean> carTypeBeen = new ArrayList<>();
        // On the first call the Android helper creates the database file and runs
        // MyDBHelper.onCreate, so the tables exist even while they still hold no rows.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor;
        // With plate type "2" the plate filter is dropped and every asso_type "0" row comes back;
        // any other value also has to match plate_type. For example, "1" returns only the
        // asso_type "0" rows whose plate_type is "1".
        if ("2".equals(plate_type)) {
            cursor = db.query(MyDBHelper.TABLE_NAME_GOODS_CODE, null,
                    MyDBHelper.COLUMN_BRAND_ASSO_TYPE + "= ? ",
                    new String[]{"0"}, null, null, null);
        } else {
            cursor = db.query(MyDBHelper.TABLE_NAME_GOODS_CODE, null,
                    MyDBHelper.COLUMN_BRAND_ASSO_TYPE + "= ? AND " +
                            MyDBHelper.COLUMN_BRAND_PLATE_TYPE + "= ? ",
                    new String[]{"0", plate_type}, null, null, null);
        }
        // When nothing matches, the method logs and returns an empty list, never null, so callers
        // can iterate the result straight away.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                CarTypeBean typeBean = parseCarType(cursor);
                carTypeBeen.add(typeBean);
            }
        } else {
            Log.e("wdw", "getPlateCarType cursor is null or count <=0");
        }
        // The cursor is closed on both the empty and the filled path, before the list is returned.
        if (cursor != null) {
            cursor.close();
        }
        return carTypeBeen;
    }

    public ArrayList<CarTypeBean> getCarSeries(String goodsCode) {
        ArrayList<CarTypeBean> carTypeBeen = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Series are the asso_type "1" rows whose parent_code is the goods code that the caller
        // passes in.
        Cursor cursor = db.query(MyDBHelper.TABLE_NAME_GOODS_CODE, null,
                MyDBHelper.COLUMN_BRAND_ASSO_TYPE + "= ? AND " +
                        MyDBHelper.COLUMN_BRAND_PARENT_CODE + "= ? ",
                new String[]{"1", goodsCode}, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                CarTypeBean typeBean = parseCarSeries(cursor);
                carTypeBeen.add(typeBean);
            }
        } else {
            Log.e("wdw", "getCarSeries cursor is null or count <=0");
        }
        if (cursor != null) {
            cursor.close();
        }
        return carTypeBeen;

    }

    public ArrayList<CarTypeBean> getSelectBrands(BrandBean parentBead) {
        ArrayList<CarTypeBean> carTypeBeen = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // parentBead must not be null, because its goods code is read here to pick out the
        // asso_type "2" rows that hang under it.
        Cursor cursor = db.query(MyDBHelper.TABLE_NAME_GOODS_CODE, null,
                MyDBHelper.COLUMN_BRAND_ASSO_TYPE + "= ? AND " +
                        MyDBHelper.COLUMN_BRAND_PARENT_CODE + "= ? ",
                new String[]{"2", parentBead.getGoodsCode()}, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                CarTypeBean brandBean = parseBrand(cursor);
                carTypeBeen.add(brandBean);
            }
        } else {
            Log.e("wdw", "getSelectBrand cursor is null or count <=0");
        }
        if (cursor != null) {
            cursor.close();
        }
        return carTypeBeen;
    }

    /**
     * 所有品牌以及对应品牌code，按名称去重
     */
    public ArrayList<CarTypeBean> getAllBrands() {
        ArrayList<CarTypeBean> brandBeen = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The map acts only as a record of names already seen; the result keeps the list's row
        // order.
        Map<String, CarTypeBean> hashMap = new HashMap<String, CarTypeBean>();
        Cursor cursor = db.query(MyDBHelper.TABLE_NAME_GOODS_CODE, null,
                MyDBHelper.COLUMN_BRAND_ASSO_TYPE + "= ? ",
                new String[]{"2"}, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                CarTypeBean brandBean = parseBrand(cursor);
                // The first row with a given name wins. If two rows are both named X, with codes A
                // and then B, only A is returned and B is just logged.
                if (!hashMap.containsKey(brandBean.getGoodsName())) {
                    brandBeen.add(brandBean);
                    hashMap.put(brandBean.getGoodsName(), brandBean);
                } else {
                    Logger.logDebug("name: " + brandBean.getGoodsName()
                            + " code: " + brandBean.getGoodsCode());
                }

            }
        } else {
            Log.e("wdw", "getAllBrand cursor is null or count <=0");
        }
        if (cursor != null) {
            cursor.close();
        }
        return brandBeen;
    }

    public ArrayList<CarTypeBean> getCarModels(String goodsCode) {
        ArrayList<CarTypeBean> carTypeBeen = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Models are the asso_type "3" rows that sit under a series code from getCarSeries.
        Cursor cursor = db.query(MyDBHelper.TABLE_NAME_GOODS_CODE, null,
                MyDBHelper.COLUMN_BRAND_ASSO_TYPE + "= ? AND " +
                        MyDBHelper.COLUMN_BRAND_PARENT_CODE + "= ? ",
                new String[]{"3", goodsCode}, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                CarTypeBean typeBean = parseCarModel(cursor);
                carTypeBeen.add(typeBean);
            }
        } else {
            Log.e("wdw", "getXinghao cursor is null or count <=0");
        }
        if (cursor != null) {
            cursor.close();
        }
        return carTypeBeen;
    }

    /**
     * 获取所有省份和对应省份code
     */
    public ArrayList<ProvinceBean> getAllProvinces() {
        ArrayList<ProvinceBean> provinceBeen = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Every area_type "1" row is returned, with no parent filter.
        Cursor cursor = db.query(MyDBHelper.TABLE_NAME_AREA_CODE, null,
                MyDBHelper.COLUMN_AREA_TYPE + "= ?",
                new String[]{"1"}, null, null, null);//1省份,2市
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                ProvinceBean provinceBean = parseProvince(cursor);
                provinceBeen.add(provinceBean);
            }
        } else {
            Log.e("wdw", "getAllProvince cursor is null or count <=0");
        }
        if (cursor != null) {
            cursor.close();
        }
        return provinceBeen;
    }

    /**
     * 城市列表
     *
     * @param parentCode 获取当前省份编号 下面的所有城市
     */
    public ArrayList<CityBean> getCities(String parentCode) {
        ArrayList<CityBean> cityBeen = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Returns only the area_type "2" rows whose parent_code equals the province code; an
        // unknown code gives an empty list.
        Cursor cursor = db.query(MyDBHelper.TABLE_NAME_AREA_CODE, null,
                MyDBHelper.COLUMN_AREA_TYPE + "= ? AND " +
                        MyDBHelper.COLUMN_PARENT_CODE + "= ? ",
                new String[]{"2", parentCode}, null, null, null);//1省份,2市
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                CityBean cityBean = parseCity(cursor);
                cityBeen.add(cityBean);
            }
        } else {
            Log.e("wdw", "getAllProvince cursor is null or count <=0");
        }
        if (cursor != null) {
            cursor.close();
        }
        return cityBeen;
    }

    //-----------------------------------解析数据---------------------------------
    private ProvinceBean parseProvince(Cursor cursor) {
        ProvinceBean model = new ProvinceBean();
        // Every query passes a null column list, which selects all columns, so these column
        // lookups find their columns.
        model.setAreaCode(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_AREA_CODE)));
        model.setAreaName(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_AREA_NAME)));
        // Provinces get view type 2 and cities keep the bean's default, so an adapter can tell the
        // two kinds of row apart.
        model.setViewType(2);
        model.setFirstLetter(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_FIRST_LETTER)));
        return model;
    }

    /**
     * Maps the same six goods_code columns as the other car parsers, and sets view type 2 as
     * parseCarType does.
     */
    private CarTypeBean parseBrand(Cursor cursor) {

        CarTypeBean model = new CarTypeBean();
        model.setAssoType(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_BRAND_ASSO_TYPE)));
        model.setGoodsCode(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_BRAND_GOODS_CODE)));
        model.setGoodsName(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_BRAND_GOODS_NAME)));
        model.setParentCode(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_BRAND_PARENT_CODE)));
        model.setParentName(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_BRAND_PARENT_NAME)));
        model.setFirstLetter(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_BRAND_FIRST_LETTER)));
        model.setViewType(2);

        return model;
    }

    private CarTypeBean parseCarType(Cursor cursor) {

        CarTypeBean model = new CarTypeBean();
        model.setAssoType(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_BRAND_ASSO_TYPE)));
        model.setGoodsCode(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_BRAND_GOODS_CODE)));
        model.setGoodsName(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_BRAND_GOODS_NAME)));
        model.setParentCode(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_BRAND_PARENT_CODE)));
        model.setParentName(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_BRAND_PARENT_NAME)));
        model.setFirstLetter(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_BRAND_FIRST_LETTER)));
        model.setViewType(2);
        return model;
    }


    /**
     * The same column mapping as parseBrand, except that the view type is not set and stays at the
     * bean's default.
     */
    private CarTypeBean parseCarModel(Cursor cursor) {

        CarTypeBean model = new CarTypeBean();
        model.setAssoType(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_BRAND_ASSO_TYPE)));
        model.setGoodsCode(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_BRAND_GOODS_CODE)));
        model.setGoodsName(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_BRAND_GOODS_NAME)));
        model.setParentCode(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_BRAND_PARENT_CODE)));
        model.setParentName(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_BRAND_PARENT_NAME)));
        model.setFirstLetter(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_BRAND_FIRST_LETTER)));

        return model;
    }

    /**
     * Also leaves the view type at its default, just like parseCarModel.
     */
    private CarTypeBean parseCarSeries(Cursor cursor) {
        CarTypeBean model = new CarTypeBean();
        model.setAssoType(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_BRAND_ASSO_TYPE)));
        model.setGoodsCode(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_BRAND_GOODS_CODE)));
        model.setGoodsName(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_BRAND_GOODS_NAME)));
        model.setParentCode(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_BRAND_PARENT_CODE)));
        model.setParentName(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_BRAND_PARENT_NAME)));
        model.setFirstLetter(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_BRAND_FIRST_LETTER)));
        return model;
    }


    //-------------------------------地区---------------------------
    private CityBean parseCity(Cursor cursor) {
        // Reads code, name and first letter only; parent_code is not copied into the bean.
        CityBean model = new CityBean();
        model.setAreaCode(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_AREA_CODE)));
        model.setAreaName(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_AREA_NAME)));
        model.setFirstLetter(cursor.getString(cursor.getColumnIndex(MyDBHelper.COLUMN_FIRST_LETTER)));
        return model;
    }
}
