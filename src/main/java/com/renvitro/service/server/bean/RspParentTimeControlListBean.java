/*
 * Response bean holding a list of time control entries. The list starts empty rather than null, so
 * callers can iterate over it or add to it without a null check.
 */
package com.renvitro.service.server.bean;

import com.renvitro.bean.ParentTimeControlListBean;
import com.renvitro.service.server.base.AbstractRspBean;

import java.util.ArrayList;
import java.util.List;

public class RspParentTimeControlListBean extends AbstractRspBean
{
        public List<ParentTimeControlListBean> parentTimeControlLists=new ArrayList<ParentTimeControlListBean>();
}
