/*
 * Turns downloaded JSON text into DustTable rows on a background thread, then hands the first
 * three rows to FirstActivity on the main thread. doInBackground calls parseData, which builds one
 * DustTable per array element. Each row goes both into its own Dustlist and into the
 * caller-supplied pt list. onPostExecute then either shows a failure toast or flattens rows 0, 1
 * and 2 into three nine-value Integer lists sent as intent extras.
 */
package com.belrevo.googlemapapi.forecast;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrevo.googlemapapi.FirstPage.FirstActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DustDataParser extends AsyncTask<Void,Void,Integer> {

    /**
     * Used both for the failure toast and to start FirstActivity.
     */
    Context context;
    String jsonData;
    ListView lv;
    ArrayList<TextView> list_forcast;
    /**
     * This is the caller's list. Every parsed row is appended to it, and it is never cleared here,
     * so any earlier contents remain.
     */
    ArrayList<DustTable> pt;
    /**
     * Holds only the rows from this input; parseData clears it before filling it.
     */
    ArrayList<DustTable> Dustlist = new ArrayList<>();
    /**
     * These three lists hold the nine values of rows 0, 1 and 2, in the fixed order shomal,
     * jonoob, shargh, gharb, markaz, then the four combined values.
     */
    ArrayList<Integer> dustList_int1;
    ArrayList<Integer> dustList_int2;
    ArrayList<Integer> dustList_int3;

    public DustDataParser(Context context, String data, ArrayList<DustTable> pt){
        this.context = context;
        this.jsonData = data;
        this.pt = pt;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        return this.parseData();
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // 0 comes from a JSON or number error in parseData. The home screen needs three rows.
        if (result==0 || Dustlist.size() < 3){
            Toast.makeText(context," Unable to parse",Toast.LENGTH_LONG).show();
        }else{


            // Rows after index 2 are parsed and kept in pt but are not passed to the activity.
            dustList_int1 = new ArrayList<>();
            dustList_int2 = new ArrayList<>();
            dustList_int3 =  new ArrayList<>();
            dustList_int1.add(Dustlist.get(0).getShomal());
            dustList_int1.add(Dustlist.get(0).getJonoob());
            dustList_int1.add(Dustlist.get(0).getShargh());
            dustList_int1.add(Dustlist.get(0).getGharb());
            dustList_int1.add(Dustlist.get(0).getMarkaz());
            dustList_int1.add(Dustlist.get(0).getShomal_gharb());
            dustList_int1.add(Dustlist.get(0).getShomal_shargh());
            dustList_int1.add(Dustlist.get(0).getJonoob_gharb());
            dustList_int1.add(Dustlist.get(0).getJonoob_shargh());

            dustList_int2.add(Dustlist.get(1).getShomal());
            dustList_int2.add(Dustlist.get(1).getJonoob());
            dustList_int2.add(Dustlist.get(1).getShargh());
            dustList_int2.add(Dustlist.get(1).getGharb());
            dustList_int2.add(Dustlist.get(1).getMarkaz());
            dustList_int2.add(Dustlist.get(1).getShomal_gharb());
            dustList_int2.add(Dustlist.get(1).getShomal_shargh());
            dustList_int2.add(Dustlist.get(1).getJonoob_gharb());
            dustList_int2.add(Dustlist.get(1).getJonoob_shargh());

            dustList_int3.add(Dustlist.get(2).getShomal());
            dustList_int3.add(Dustlist.get(2).getJonoob());
            dustList_int3.add(Dustlist.get(2).getShargh());
            dustList_int3.add(Dustlist.get(2).getGharb());
            dustList_int3.add(Dustlist.get(2).getMarkaz());
            dustList_int3.add(Dustlist.get(2).getShomal_gharb());
            dustList_int3.add(Dustlist.get(2).getShomal_shargh());
            dustList_int3.add(Dustlist.get(2).getJonoob_gharb());
            dustList_int3.add(Dustlist.get(2).getJonoob_shargh());

          // An ArrayList<Integer> matches putExtra's Serializable overload, so each list travels
          // as a Serializable extra under dustlist1 to dustlist3.
          Intent intent = new Intent(context, FirstActivity.class);
            intent.putExtra("dustlist1", dustList_int1);
            intent.putExtra("dustlist2", dustList_int2);
            intent.putExtra("dustlist3", dustList_int3);
            context.startActivity(intent);


        }
    }

    private int parseData(){

        // 1 means success. It stays 1 for an empty array "[]", which then fails the size check in
        // onPostExecute.
        int result = 1 ;
        try {
            // jsonData must be a top-level JSON array. An object or non-JSON text throws
            // JSONException here, and the result becomes 0.
            JSONArray ja = new JSONArray(jsonData);
            JSONObject jo = null;
            // Clearing first means Dustlist holds only the rows from this jsonData.
            Dustlist.clear();
            int id;
            int shomal;
            int jonoob;
            int shargh;
            int gharb;
            int markaz;
            int shomal_gharb;
            int shomal_shargh;
            int jonoob_gharb;
            int jonoob_shargh;
            DustTable pr;
            for (int i=0;i<ja.length();i++){
                jo = ja.getJSONObject(i);
                // getString also accepts JSON numbers, so "id": 7 and "id": "7" both give 7. A
                // non-numeric value throws NumberFormatException, caught below as a parse error.
                id = Integer.parseInt(jo.getString("id"));
                shomal = Integer.parseInt(jo.getString("shomal"));
                jonoob = Integer.parseInt(jo.getString("jonoob"));
                shargh = Integer.parseInt(jo.getString("shargh"));
                gharb = Integer.parseInt(jo.getString("gharb"));
                markaz = Integer.parseInt(jo.getString("markaz"));
                shomal_gharb = Integer.parseInt(jo.getString("shomalgharb"));
                shomal_shargh = Integer.parseInt(jo.getString("shomalshargh"));
                jonoob_gharb = Integer.parseInt(jo.getString("jonoobgharb"));
                jonoob_shargh = Integer.parseInt(jo.getString("jonoobshargh"));

                // The arguments follow the DustTable constructor's order, id first. All ten are
                // ints, so a swapped pair would still compile.
                pr = new DustTable(id, shomal, jonoob, shargh, gharb, markaz, shomal_gharb,
                        shomal_shargh, jonoob_gharb, jonoob_shargh);
                Dustlist.add(pr);
                // pt gets the same object as Dustlist. So rows parsed before an error stay in pt
                // even though the result becomes 0: if element 2 holds "abc", elements 0 and 1
                // remain.
                pt.add(pr);

            }

        }catch (JSONException | NumberFormatException e){
            // A failure anywhere in the array discards the whole run's success, even when three
            // good rows were already built.
            result = 0 ;
            e.printStackTrace();
        }
        return result;

    }

}
