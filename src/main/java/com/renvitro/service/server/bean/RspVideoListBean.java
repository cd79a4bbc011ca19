package com.renvitro.service.server.bean;

import com.renvitro.bean.VideoInfo;
import com.renvitro.service.server.base.AbstractRspBean;

import java.util.ArrayList;

/**
 * The parsed entries go in an ArrayList that starts empty, with the raw JSON text kept apart in
 * videoListJsonString, as in the favorites bean.
 */
public class RspVideoListBean extends AbstractRspBean
{
        //[
        //{
        //总记录数  如果小于返回数 就表示已经获取完毕
            //count 本次返回数
        public String videoListJsonString = "";
        //}
        //]
        //[
        //{
        //视频id
           //video,
           // aid   专辑id
            //albumName  专辑名称
            //videoName  剧集名称
           //image 图片地址
           //videoNumber 视频数量 对应专辑的services
           //zhuangtai 状态
           //source  来源
           //fid 父栏目id 最上层
           //cid 栏目id 
           //taginfo 标签
           //areaId 区域id
           //area 区域name
           //area2 区域二 如中国 中国香港等 
           //vtime 时长
           //originName 原始名称
           //originVideo 原始视频id
           //createtime  添加时间戳
           //starttime  开始时间
        //}
        //]
        public ArrayList<VideoInfo> videoInfos = new ArrayList<VideoInfo>();
}
