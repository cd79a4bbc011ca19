/*
 * Home screen with login, register, password-change and time-management radio buttons, all wired
 * to one click listener. onCreate calls the overridden initCurrentView, which runs the base
 * loading flow and then binds the buttons. asynLoadData does nothing, so about 500 ms later
 * loadView looks up container, which startActivity(String, Intent) needs, and dismisses the
 * loading dialog. The listener acts only on the password-change button, and only when the user is
 * logged in.
 */
package com.solnerel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import cn.norlatia.bean.UserInfoLocal;
import cn.norlatia.service.UserService;

import com.renvitro.service.server.NetTimeoutException;

public class IkanHomeActivity extends BaseActivityGroup {
	RadioButton btnLoginLogout;
	RadioButton btnRegister;
	RadioButton btnPwChange;//密码修改
	RadioButton btnTimeManage;//时间管理
	View.OnClickListener clickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			int id = v.getId();
			Intent it = null;
			// The user info is read on every click, whichever button was pressed.
			UserInfoLocal userInfo = UserService.getUserInfo();
			switch(id){
				case R.id.pg_pw_change_btn:
					if(!userInfo.isLogin()){
		    			showToast("请先登录！");
		    			break;
		    		}
		    		// The tag picks the view slot in the base class's childViews, so repeat clicks
		    		// reuse the same child activity.
		    		startActivity("btnPasswordActivity", it);
				break;
			}
			
		}
		
	};
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ikan_home);
        initCurrentView();
    }
    
    @Override
    protected void initCurrentView() {
    	// super builds and shows the loading dialog and starts the worker thread before the
    	// buttons are bound here; loadView is posted later, so the order is safe.
    	super.initCurrentView();
    	btnLoginLogout = (RadioButton) findViewById(R.id.pg_login_and_logout_btn);
    	btnRegister = (RadioButton) findViewById(R.id.pg_register_btn);
    	btnPwChange = (RadioButton) findViewById(R.id.pg_pw_change_btn);
    	btnTimeManage = (RadioButton) findViewById(R.id.pg_time_manage_btn);
    	btnLoginLogout.setOnClickListener(clickListener);
    	btnRegister.setOnClickListener(clickListener);
    	btnPwChange.setOnClickListener(clickListener);
    	btnPwChange.setOnClickListener(clickListener);
    	btnTimeManage.setOnClickListener(clickListener);
    }

	@Override
	protected void reLoadCurrentView() {
		
	}

	@Override
	protected void reLoadData() {
		
	}


	@Override
	protected void asynLoadData() throws NetTimeoutException {
		
	}

	@Override
	protected void loadView() {
		// container is assigned only here, so hosting a child activity by tag only works after the
		// first load has finished.
		container = (LinearLayout)findViewById(R.id.container);
		super.loadDataCallBack();
	}

	@Override
	protected void reLoadView() {
		super.loadDataCallBack();
	}
}
