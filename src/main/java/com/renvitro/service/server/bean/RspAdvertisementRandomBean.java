package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRspBean;

public class RspAdvertisementRandomBean extends AbstractRspBean
{
        public int aid = 0;//广告id
        public String summary = "";//广告名称
        public String snapshot = "";//广告快照
    
        public String adJsonString="";//json 字符串 广告原页面的关键信息  要跳url就传递此json字符串 没有就传“”
        public String adImage="";//广告原页面的图片  没有就传“”
        public String adType="";//广告类型，默认0，当前只识别 1，视频
        /**
         * Display lasts keepTime plus one second: the default 1 gives 2 seconds, 5 gives 6.
         */
        public int keepTime=1;//广告在此时间+1秒后消失，默认1秒，客户端支持显示图片则显示图片到此时间后消失，视频则播放完那么久后消失
        public String redirect = "";//跳转地址
}
