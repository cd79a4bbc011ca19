package com.renvitro.service.server.bean;

import com.renvitro.bean.ChannelInfo;
import com.renvitro.service.server.base.AbstractRspBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Per the notes, the JSON is a summary array with count and toplevelcount, followed by a channel
 * array; the favorites and video list beans share this shape.
 */
public class RspInitChannelBean extends AbstractRspBean
{
        //[
        //{
        //总记录数
            //count
            //顶级频道数
            //toplevelcount
        //}
        //]
        //[
        //{
        //频道id
            //catid
            //频道名称
            //channelName
            //第一层频道 0:全部 1：影视 2：少儿 3：综艺 4：资讯 5：娱乐
            //cid
            //父类id
            //pcid
            //是否含有子频道: 0：没子频道 1: 有子频道 目前只有第一层频道有此属性
            //havechannel
            //频道样式 table：表格 category：分类 refresh：刷新列表
            //styleType
            //图标地址
            //icon
            //在电视上是背景图配图地址
            //image
            //频道地址 本条频道没有数据而再需要请求的URL
            //channelUrl
            //集数
            //services
            //推荐 0否 1是
            //recommendStatus
            //状态 0未启用 1启用
            //status
            //分类  目前只有站点使用
            //class
            //分类原因
            //classReason
            //static 0否 1有个服务器
            //static
            //pageNumber 页码
            //pageNumber
            //pageSize 每页数值
            //pageSize
            //上次获取页码
            //lastGetPageNumber
            //获取错误页数记录 以逗号分割) 日期不同了或这力竭错误页码就从1页开始获取
            //errorPage
            //获取错误日期记录
            //lastErrorPage
            //获取错误日期记录
            //lastErrorDay
        //}
        //]
        public String channelListJsonString = "";
        /**
         * Starts empty rather than null; the raw text stays separately in channelListJsonString.
         */
        public List<ChannelInfo> channelInfos=new ArrayList<ChannelInfo>();
        
}
