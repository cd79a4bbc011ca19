package com.renvitro.service.server.bean;

import com.renvitro.bean.FavoritesInfo;
import com.renvitro.service.server.base.AbstractRspBean;

import java.util.ArrayList;
import java.util.List;

public class RspFavoritesListBean extends AbstractRspBean
{
        //[
        //{
        //总记录数  如果小于返回数 就表示已经获取完毕
            //count 本次返回数
        //}
        //]
        //[
        //{
        //收藏id
            //aid   专辑id
            //albumName  专辑名称
            //services 本周集数  更新集数
            //totalCount 总集数
            //kind 影片类型
            //kindRegion 地区
            //score 评分
            //libvideo 子专辑id
            //libalbum 子专辑id
            //taginfo 标签
            //image 剧集图片路径
            //source  来源
            //about  简介
            //createtime  添加时间戳
        //}
        //]
        public String favoritesListJsonString = "";
        /**
         * Holds the raw favorites JSON text beside the parsed list; the list starts empty rather
         * than null, so an unfilled response iterates nothing.
         */
        public List<FavoritesInfo> favoritesInfos=new ArrayList<FavoritesInfo>();
}
