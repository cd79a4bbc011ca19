package com.renvitro.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnMultiChoiceClickListener;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

/**
 * 对话框的公共类.
 *
 */
public class DialogUtil {

	/**
	 * 简单的提示信息对话框 非cancel即为 确认.
	 * @param context
	 * @param msg
	 */
	public static void showSimpleMsgDialog(Context context,String msg){
		// The dialog cannot be dismissed with the back key, so the confirm button is the only way
		// to close it. cancel() also fires any cancel listener before the dialog is dismissed.
		new AlertDialog.Builder(context)
		.setTitle("提示")
		.setCancelable(false)
		.setMessage(msg)
		.setPositiveButton("确认", new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}).show();
	}
	/**
	 * 提示信息对话框 非cancel即为 确认.
	 * @param context
	 * @param drawableResource
	 * @param titleResource
	 * @param msgResource
	 * @param positiveBtResource
	 */
	public static void showMsgWithOneBtDialog(Context context,Drawable drawableResource,String titleResource,String msgResource,String positiveBtResource,boolean cancelable){
		// Same as showSimpleMsgDialog, except that the caller decides whether the back key may
		// close the dialog.
		new AlertDialog.Builder(context)
		.setTitle(titleResource)
		.setCancelable(cancelable)
		.setMessage(msgResource)
		.setPositiveButton(positiveBtResource, new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}).setIcon(drawableResource)
		.show();
	}

	/**
	 * 提示信息对话框   自定义实现点击（单独按钮）操作
	 * @param context
	 * @param drawableResource
	 * @param titleResource
	 * @param msgResource
	 * @param positiveBtResource
	 * @param onClickListener
	 * @param cancelable
	 */
	public static void showMsgWithOneBtAndListenerDialog(Context context,Drawable drawableResource,String titleResource,String msgResource,String positiveBtResource,OnClickListener onClickListener,boolean cancelable){
		// The caller's listener receives BUTTON_POSITIVE. The dialog closes by itself after the
		// listener returns.
		new AlertDialog.Builder(context)
		.setTitle(titleResource)
		.setMessage(msgResource)
		.setPositiveButton(positiveBtResource, onClickListener)
		.setIcon(drawableResource)
		.setCancelable(cancelable)
		.show();
	}

	/**
	 * 提示信息对话框   自定义实现点击（2个按钮）操作
	 * @param context
	 * @param drawable
	 * @param titleResource
	 * @param msgResource
	 * @param positiveBtResource
	 * @param negativeBt2Resource
	 * @param onClickListener
	 */
	public static void showMsgWithTwoBtAndLisDialog(Context context,Drawable drawable,String titleResource,String msgResource,String positiveBtResource,String negativeBt2Resource,OnClickListener onClickListener,boolean cancelable){
		// One listener serves both buttons. It tells them apart by which == BUTTON_POSITIVE or
		// BUTTON_NEGATIVE, as MyUtil does.
		new AlertDialog.Builder(context)
		.setTitle(titleResource)
		.setCancelable(cancelable)
		.setMessage(msgResource)
		.setPositiveButton(positiveBtResource, onClickListener)
		.setNegativeButton(negativeBt2Resource, onClickListener)
		.setIcon(drawable)
		.show();
	}

	/**
	 * 提示信息对话框   自定义实现点击（items）操作
	 * @param context
	 * @param drawableResource
	 * @param titleResource
	 * @param items
	 * @param onClickListener
	 */
	public static void showItemsDialog(Context context,Drawable drawableResource,String titleResource,String[] items,OnClickListener onClickListener,boolean cancelable){
		// Here "which" is the index of the tapped item. show() returns the dialog, so
		// outside-touch cancelling is set afterwards, following cancelable.
		new AlertDialog.Builder(context)
		.setTitle(titleResource)
		.setCancelable(cancelable)
		.setItems(items, onClickListener)
		.setIcon(drawableResource)
		.show()
		.setCanceledOnTouchOutside(cancelable);
	}

	/**
	 *   单选对话框
	 * @param context
	 * @param drawableResource
	 * @param titleResource
	 * @param items
	 * @param checkedItem
	 * @param listener_single
	 * @param positiveBtResource
	 * @param negativeBtResource
	 * @param listener
	 * @param cancelable
	 */
	public static void showSingleChoiceItemsWithTwoBtDialog(Context context,Drawable drawableResource,String titleResource, String[] items, int checkedItem, OnClickListener listener_single,String positiveBtResource,String negativeBtResource,OnClickListener listener,boolean cancelable){
		// listener_single gets the tapped index and does not close the dialog. The button listener
		// gets a BUTTON_* constant instead, so the chosen index must be remembered from
		// listener_single. Pass checkedItem -1 for no preselection.
		new AlertDialog.Builder(context)
		.setIcon(drawableResource)
		.setTitle(titleResource)
		.setSingleChoiceItems(items, checkedItem,  listener_single)
		.setPositiveButton(positiveBtResource, listener)
		.setNegativeButton(negativeBtResource, listener)
		.setCancelable(cancelable)
		.show();
	}

	/**
	 * 自定义  ListAdapter   的 单选对话框.
	 * @param context
	 * @param drawableResource
	 * @param titleResource
	 * @param adapter
	 * @param checkedItem
	 * @param listener_single
	 * @param positiveBtResource
	 * @param negativeBtResource
	 * @param listener
	 * @param cancelable
	 */
	public static void showSingleChoiceItemsWithTwoBtDialog(Context context,Drawable drawableResource,String titleResource, ListAdapter adapter, int checkedItem, OnClickListener listener_single,String positiveBtResource,String negativeBtResource,OnClickListener listener,boolean cancelable){
		// Same as the String[] version, but rows come from the adapter. checkedItem must be a
		// valid adapter position or -1.
		new AlertDialog.Builder(context)
		.setIcon(drawableResource)
		.setTitle(titleResource)
		.setSingleChoiceItems(adapter, checkedItem,  listener_single)
		.setPositiveButton(positiveBtResource, listener)
		.setNegativeButton(negativeBtResource, listener)
		.setCancelable(cancelable)
		.show();
	}

	/**
	 * 多选对话框.
	 * @param context
	 * @param drawableResource
	 * @param titleResource
	 * @param items
	 * @param checkedItems
	 * @param listener_mulit
	 * @param positiveBtResource
	 * @param negativeBtResource
	 * @param listener
	 * @param cancelable
	 */
	public static void showMultiChoiceItemsWithTwoBtDialog(Context context,Drawable drawableResource,String titleResource, String[] items, boolean[] checkedItems, OnMultiChoiceClickListener listener_mulit,String positiveBtResource,String negativeBtResource,OnClickListener listener,boolean cancelable){
		// listener_mulit receives the index and the new checked state. checkedItems, when not
		// null, must have the same length as items. Both buttons share listener.
		new AlertDialog.Builder(context)
		.setIcon(drawableResource)
		.setTitle(titleResource)
		.setMultiChoiceItems(items, checkedItems, listener_mulit)
		.setPositiveButton(positiveBtResource, listener)
		.setNegativeButton(negativeBtResource, listener)
		.setCancelable(cancelable)
		.show();
	}

	/**
	 *  自定义View  , 在对话框content显示
	 * @param context
	 * @param drawableResource
	 * @param titleResource
	 * @param checkedItem
	 * @param positiveBtResource
	 * @param netralBtResource
	 * @param negativeBtResource
	 * @param clickListener
	 * @param cancelable
	 */
	public static void showSpecialViewDialog(Context context,Drawable drawableResource,String titleResource, View checkedItem, String positiveBtResource,String netralBtResource,String negativeBtResource,OnClickListener clickListener,boolean cancelable){
		// checkedItem is the view shown as the dialog body. All three buttons share clickListener,
		// which tells them apart by "which".
		new AlertDialog.Builder(context)
		.setIcon(drawableResource)
		.setTitle(titleResource)
		.setView(checkedItem)
		.setPositiveButton(positiveBtResource,clickListener)
		.setNeutralButton(netralBtResource, clickListener)
		.setNegativeButton(negativeBtResource, clickListener)
		.setCancelable(cancelable)
		.show();
	}

	/**
	 * Input dialog with an inline button. Both buttons show the current text as a toast, and
	 * cancelling shows a cancel toast.
	 */
	public static void showEditTextDialog(final Context context){

		RelativeLayout rl=new RelativeLayout(context);
		// FILL_PARENT is the same value as MATCH_PARENT.
		rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		final EditText et=new EditText(context);
		Button bt=new Button(context);

		bt.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				CommonUtil.showToast(context, "et="+et.getText().toString()+"", false);
			}
		});
		bt.setText("确定");
		RelativeLayout.LayoutParams lp1=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		bt.setLayoutParams(lp1);
		// The button needs an id so the LEFT_OF rule can refer to it. The id must be set before
		// getId() is read for lp2.
		bt.setId(111);
		RelativeLayout.LayoutParams lp2=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// The text field stretches from the left edge up to the button, which stays pinned to the
		// right.
		lp2.addRule(RelativeLayout.LEFT_OF, bt.getId());
		et.setLayoutParams(lp2);
		rl.addView(bt);
		rl.addView(et);
		// The positive button dismisses without cancelling, so the cancel toast appears only for
		// the back key.
		new AlertDialog.Builder(context)
		.setTitle("输入测试")
		.setPositiveButton("确认", new OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				CommonUtil.showToast(context, "确认 ex="+et.getText().toString(), false);
			}
		})
		.setView(rl)
		.show()
		.setOnCancelListener(new OnCancelListener() {
			public void onCancel(DialogInterface dialog) {

				CommonUtil.showToast(context, "dialog cancle", false);
			}
		});
	}
}
