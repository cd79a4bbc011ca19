/*
 * Response bean adding nothing to the base code, info and body fields.
 */
package com.renvitro.service.server.bean;

import com.renvitro.service.server.base.AbstractRspBean;

public class RspFavoritesDeleteAllBean extends AbstractRspBean
{
        
}
