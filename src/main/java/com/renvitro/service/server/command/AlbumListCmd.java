/*
 * Posts an album list request for command code 212 or CommandConstants.CMD_CURRENT_ALBUM_LIST. On
 * a 200 reply, it builds an ArrayList of AlbumInfoBean from the albumList array in RESPONSE_BODY.
 * Each array element is read with the same thirteen keys that AlbumInfoCmd uses for one album. A
 * socket timeout is rethrown as NetTimeoutException, so the caller can tell it from a bad reply.
 * Any other exception is printed and yields RESPONSECODE 0.
 */
package com.renvitro.service.server.command;

import com.renvitro.bean.AlbumInfoBean;
import com.renvitro.service.server.CommandConstants;
import com.renvitro.service.server.NetTimeoutException;
import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqAlbumListBean;
import com.renvitro.service.server.bean.RspAlbumListBean;
import com.renvitro.utils.WebClient;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlbumListCmd extends AbstractCommand {

    @Override
    public boolean canExecute() {
        return 212==code || CommandConstants.CMD_CURRENT_ALBUM_LIST==code;
    }



    @Override
    public AbstractRspBean execute() throws NetTimeoutException {
        RspAlbumListBean albumListBean =new RspAlbumListBean();
        try {
            head=reqHeadBean.getJsonObject().toString();
            body=((ReqAlbumListBean)requsetBean).getJsonObject().toString();

            byte[] rspByte=WebClient.getWebContentByPost("http://entrance.example/entrance/entrance", body, head);
            String rspString=toStringAndReplaceChars(rspByte);

            totalJsonObj=new JSONObject(rspString);
            albumListBean.RESPONSECODE=totalJsonObj.getInt("RESPONSE_CODE");
            if(albumListBean.RESPONSECODE==200){
                bodyJsonObj=(JSONObject) totalJsonObj.get("RESPONSE_BODY");
                // albumList is read twice: here in string form for albumListJsonString, and below
                // as a JSONArray for the typed list.
                albumListBean.albumListJsonString=replaceChars(bodyJsonObj.getString("albumList"));
                // Capacity 0 only sets the starting size; the list grows on add, and an empty
                // albumList array yields an empty list rather than null.
                ArrayList<AlbumInfoBean> albumLists=new ArrayList<AlbumInfoBean>(0);
                JSONArray jsonArray=bodyJsonObj.getJSONArray("albumList");
                // Loops while i differs from the length, so for a length of 3 it visits 0, 1 and
                // 2; getJSONObject throws if an element is not an object.
                for(int i=0;i!=jsonArray.length();++i){
                    JSONObject jObject = jsonArray.getJSONObject(i);
                    AlbumInfoBean albumList=new AlbumInfoBean();
                    
                    albumList.snapshot=jObject.getString("snapshot");
                    albumList.startLevel=jObject.getDouble("startLevel");
                    albumList.name=jObject.getString("name");
                    albumList.channelNames=jObject.getString("channelNames");
                    albumList.description=jObject.getString("description");
                    albumList.director=jObject.getString("director");
                    albumList.playtimes=jObject.getInt("playtimes");
                    albumList.totalCount=jObject.getInt("totalCount");
                    albumList.aid=jObject.getInt("aid");
                    albumList.years=jObject.getString("years");
                    albumList.type=jObject.getInt("type");
                    albumList.isCollected=jObject.getBoolean("isCollected");
                    albumList.vip=jObject.getBoolean("vip");
                    albumLists.add(albumList);
                }
                // Assigned only after the loop finishes, so if item 2 of 5 lacks a key, albumLists
                // stays unset and the catch reports RESPONSECODE 0.
                albumListBean.albumLists=albumLists;
            }
            albumListBean.RESPONSE_CODE_INFO=totalJsonObj.getString("RESPONSE_CODE_INFO");
        }catch (SocketTimeoutException e) {
            // Must come before the catch of Exception to be reachable.
            e.printStackTrace();
            throw new NetTimeoutException();
        }catch (Exception e) {
            // A reply that cannot be read is no success, even after a 200.
            albumListBean.RESPONSECODE = 0;
            e.printStackTrace();
        }
        return albumListBean;
    }


}
