/*
 * Loads a set of random questions for request code 331. On a 200 reply, execute keeps the
 * questionsList value of RESPONSE_BODY as text and also parses it into two levels. Each element
 * becomes a QuestionsRandomBean with qid, title, description and snapshot. Each of these holds a
 * list of QuestionsRandomItemBean entries, each with its item text and a correct flag.
 */
package com.renvitro.service.server.command;

import com.renvitro.bean.QuestionsRandomBean;
import com.renvitro.bean.QuestionsRandomItemBean;
import com.renvitro.service.server.base.AbstractCommand;
import com.renvitro.service.server.base.AbstractRspBean;
import com.renvitro.service.server.bean.ReqQuestionsRandomBean;
import com.renvitro.service.server.bean.RspQuestionsRandomBean;
import com.renvitro.utils.WebClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionsRandomCmd extends AbstractCommand {
	
	@Override
	public boolean canExecute() {
		return 331 == code;
	}

	@Override
	public AbstractRspBean execute() {
		RspQuestionsRandomBean questionsRandomBean = new RspQuestionsRandomBean();
		try {
			this.head = reqHeadBean.getJsonObject().toString();
			this.body = ((ReqQuestionsRandomBean)this.requsetBean).getJsonObject().toString();
			
			byte[] rspByte = WebClient.getWebContentByPost("http://api.example/entrance/entrance", this.body, this.head);
			String rspString = toStringAndReplaceChars(rspByte);
			this.totalJsonObj = new JSONObject(rspString);
			questionsRandomBean.RESPONSECODE = this.totalJsonObj.getInt("RESPONSE_CODE");
			if(questionsRandomBean.RESPONSECODE == 200){
				this.bodyJsonObj = (JSONObject) this.totalJsonObj.get("RESPONSE_BODY");
				
				// The text form goes through replaceChars. The loop below reads the same key
				// again, this time as an array.
				questionsRandomBean.questionsJSONSTRIG = replaceChars(this.bodyJsonObj.getString("questionsList"));
				
				List<QuestionsRandomBean> questionsRandomInfos = new ArrayList<QuestionsRandomBean>();
				JSONArray jsonArray = (JSONArray) this.bodyJsonObj.get("questionsList");
				// Questions keep their reply order. For example, two questions with four items
				// each give two beans, each with an itemList of four.
				for(int i=0; i<jsonArray.length(); i++){
					JSONObject jObject = jsonArray.getJSONObject(i);
					QuestionsRandomBean questionRandomInfo = new QuestionsRandomBean();
					
					questionRandomInfo.qid = jObject.getInt("qid");
					questionRandomInfo.title = jObject.getString("title");
					questionRandomInfo.description = jObject.getString("description");
					questionRandomInfo.snapshot = jObject.getString("snapshot");
					
					List<QuestionsRandomItemBean> questionsItems = new ArrayList<QuestionsRandomItemBean>();
					// Every question needs an itemList. If one is absent, parsing stops in the
					// catch and questionsRandom stays unset, because it is assigned only after the
					// outer loop ends.
					JSONArray itemArray = jObject.getJSONArray("itemList");
					for(int j=0; j<itemArray.length(); j++){
						JSONObject itemObject = itemArray.getJSONObject(j);
						QuestionsRandomItemBean questionsItem = new QuestionsRandomItemBean();
						
						questionsItem.item = itemObject.getString("item");
						questionsItem.correct = itemObject.getBoolean("correct");
						questionsItems.add(questionsItem);
					}
					questionRandomInfo.itemList = questionsItems;
					questionsRandomInfos.add(questionRandomInfo);
				}
				questionsRandomBean.questionsRandom = questionsRandomInfos;			
			}
			// RESPONSE_CODE_INFO is read for non-200 codes too. A missing key here also ends in
			// the catch.
			questionsRandomBean.RESPONSE_CODE_INFO = this.totalJsonObj.getString("RESPONSE_CODE_INFO");
		} catch (Exception e) {
			// A reply that cannot be read is no success, even after a 200.
			questionsRandomBean.RESPONSECODE = 0;
			e.printStackTrace();
		}
		return questionsRandomBean;
	}

}
