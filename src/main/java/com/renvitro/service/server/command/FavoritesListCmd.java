/*
 * Posts a favorites list request for command code 232. On a 200 reply, it turns the favoritesList
 * array in RESPONSE_BODY into a List of FavoritesInfo and keeps the whole body string in
 * favoritesListJsonString. Each element supplies aid, name and totalCount. Any exception, timeouts
 * included, is printed and yields RESPONSECODE 0.
 */
package com.renvitro.service.server.command;

import com.renvitro.bean.FavoritesInfo;
import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqFavoritesListBean;
import com.renvitro.service.server.bean.RspFavoritesListBean;
import com.renvitro.utils.WebClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoritesListCmd extends AbstractCommand{

    @Override
    public boolean canExecute() {
        return 232==code;
    }

 

    @Override
    public AbstractRspBean execute() {
        RspFavoritesListBean rspFavoritesListBean=new RspFavoritesListBean();
        try {
            head=reqHeadBean.getJsonObject().toString();
            body=((ReqFavoritesListBean)requsetBean).getJsonObject().toString();
            byte[] rspByte=WebClient.getWebContentByPost("http://entrance.example/entrance/entrance", body, head);
            String rspString=toStringAndReplaceChars(rspByte);
            totalJsonObj=new JSONObject(rspString);
            rspFavoritesListBean.RESPONSECODE=totalJsonObj.getInt("RESPONSE_CODE");
            if(rspFavoritesListBean.RESPONSECODE==200){
                bodyJsonObj=(JSONObject) totalJsonObj.get("RESPONSE_BODY");
                // Stored before the array is parsed, so it stays set even when a later element
                // fails.
                rspFavoritesListBean.favoritesListJsonString=replaceChars(bodyJsonObj.toString());
                List<FavoritesInfo> favoritesInfos=new ArrayList<FavoritesInfo>();
                JSONArray jsonArray=bodyJsonObj.getJSONArray("favoritesList");
                // size is read once before the loop; for an empty array both are 0, so the list
                // stays empty but non-null.
                for(int i=0,size=jsonArray.length();i!=size;++i){
                    JSONObject jObject=jsonArray.getJSONObject(i);
                    FavoritesInfo favoritesInfo=new FavoritesInfo();
                    favoritesInfo.fid=jObject.getInt("aid");
                    favoritesInfo.aid=jObject.getInt("aid");
                    favoritesInfo.name=jObject.getString("name");
                    favoritesInfo.totalCount=jObject.getInt("totalCount");
                    favoritesInfos.add(favoritesInfo);
                }
                // Assigned only after every element has parsed; one bad element leaves
                // favoritesInfos unset, and the catch reports RESPONSECODE 0.
                rspFavoritesListBean.favoritesInfos=favoritesInfos;
            }
            rspFavoritesListBean.RESPONSE_CODE_INFO=totalJsonObj.getString("RESPONSE_CODE_INFO");
        }catch (Exception e) {
            // A reply that cannot be read is no success, even after a 200.
            rspFavoritesListBean.RESPONSECODE = 0;
            e.printStackTrace();
        }
        return rspFavoritesListBean;
    }

}
