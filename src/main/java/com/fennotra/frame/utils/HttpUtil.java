/*
 * Sends form-encoded GET and POST requests through FinalHttp and passes the results to an
 * OnHttpCallBack. Each static entry point builds a new instance with its own client, callback and
 * optional progress dialog, so requests share no state. The request callbacks go to httpStart,
 * httpFailure or httpSuccess. Those show or hide the dialog and then call the listener. A success
 * reaches the listener only when the JSON "success" field reads "true".
 */
package com.fennotra.frame.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.fennotra.frame.config.ConfigCode;
import com.fennotra.frame.config.ConfigHttp;
import com.fennotra.frame.widgets.MProDialog;

import java.util.Iterator;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * HTTP 连接工具
 */
public class HttpUtil { 
	
	/**连接数据回调接口*/
	private OnHttpCallBack httpCallBack;
	/**上下文*/
	private Context cxt;
	/**进度对话框*/
	private MProDialog myProDialog;
	/**HTTP连接对象*/
	private FinalHttp fh;

	 /**
	  * 发送Post 
	  * @param cxt
	  * @param url
	  * @param httpCallBack
	  * @param map	值
	  * @param bShowPro 是否显示进度刷新
	  */
	public static void httpPost(Context cxt, String url,OnHttpCallBack httpCallBack,Map<String, String> map,boolean bShowPro){
		// The instance has to be set up before the request, because getHttpUtil stores the
		// callback and creates fh.
		HttpUtil httpUtil = getHttpUtil(cxt,httpCallBack);
		AjaxParams ajaxParams = setParams(map);
		Log.i(LogUtil.AJAX_PARAMS,ajaxParams.toString());
		httpUtil.httpPost(cxt, url, ajaxParams,  bShowPro);
	}
	
	/**
	 * 发送GET
	 * @param cxt
	 * @param url
	 * @param httpCallBack
	 * @param bShowPro	是否显示进度刷新
	 */
	public static void httpGet(Context cxt, String url,OnHttpCallBack httpCallBack,boolean bShowPro){
		HttpUtil httpUtil = getHttpUtil(cxt,httpCallBack);
		httpUtil.httpGet(cxt, url,  bShowPro);
	}
	
	/**
	 * 获取联网Util
	 * @param cxt
	 * @param httpCallBack
	 * @return
	 */
	private static HttpUtil getHttpUtil(Context cxt,OnHttpCallBack httpCallBack){
		// The callback is stored before createHttp. fh exists only after createHttp, so setAuth
		// and the request methods depend on this order.
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.setOnHttpCallBack(httpCallBack);
		httpUtil.createHttp(cxt);
		return httpUtil;
	}
	
	/**
	 * 发送GET 验证密码
	 * @param cxt
	 * @param url
	 * @param httpCallBack
	 * @param bShowPro	是否显示进度刷新
	 */
	public static void httpAuth(Context cxt, String url,OnHttpCallBack httpCallBack,boolean bShowPro){
		// setAuth must run after getHttpUtil has created fh, and before the GET is sent, so that
		// the credentials go with the request.
		HttpUtil httpUtil = getHttpUtil(cxt,httpCallBack);//获取联网Util
		httpUtil.setAuth(cxt,url);
		httpUtil.httpGet(cxt, url,  bShowPro);
	}
	
	/**
	 * 发送POST 验证密码
	 * @param cxt
	 * @param url
	 * @param httpCallBack
	 * @param map	值
	 * @param bShowPro 是否显示进度刷新
	 */
	public static void httpAuth(Context cxt, String url,OnHttpCallBack httpCallBack,Map<String, String> map,boolean bShowPro){
		HttpUtil httpUtil = getHttpUtil(cxt,httpCallBack);//获取联网Util
		httpUtil.setAuth(cxt,url);
		AjaxParams ajaxParams = setParams(map);
		Log.i(LogUtil.AJAX_PARAMS,ajaxParams.toString());
		httpUtil.httpPost(cxt, url, ajaxParams,  bShowPro);
	}
	
	/**
	 * 将Map参数转换位联网请求参数
	 * @param map
	 * @return
	 */
	private static AjaxParams setParams(Map<String, String> map){
		// The map must be non-null, and so must each key and value, because the loop calls
		// entrySet and toString on them. An empty map gives an empty parameter set.
		AjaxParams ajaxParams = new AjaxParams();
		//放入参数
		Iterator iter = map.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			Object key = entry.getKey();
			Object val = entry.getValue();
			 // Each entry becomes a string pair, so {"id": "7"} is posted as id=7.
			 ajaxParams.put(key.toString(), val.toString());
		}
		return ajaxParams;
	}
	
	/**
	 * 验证码设置
	 */
	private void setAuth(Context cxt,String urlStr){
		//开启验证-使用默认用户名和密码
		fh.setAuth(ConfigCode.USER, ConfigCode.PWD, cxt,urlStr);
	}
	
	/**
	 * 创建联网请求
	 * @param cxt
	 */
	private void createHttp(Context cxt){
		// The context is kept here so that showToast can use it later. The headers, the timeout of
		// ConfigHttp.HTTP_TIME_OUT (12000) and the UTF-8 charset are all set before any request
		// uses fh.
		this.cxt = cxt;
		//创建http
		fh = new FinalHttp ();
		//版本
		String version = PublicUtil.getVersion(cxt);
		//传输内容类型 form类型
		fh.addHeader("Content-Type","application/x-www-form-urlencoded;charset=UTF-8");
		//用户-请求头
		fh.addHeader("User-Agent","cdcf-Android-"+version);
		Log.i("Version>>> ", version);
		//超时时间
		fh.configTimeout( ConfigHttp.HTTP_TIME_OUT );
		//UTF-8字符编码
		fh.configCharset( ConfigHttp.CHAR_SET);
	}
	
	/**
	 * 简单发送GET请求
	 * @param cxt
	 * @param url	请求地址
	 * @param bShowPro 是否显示进度条
	 */
	 private void httpGet(final Context cxt, String url, final boolean bShowPro){
		 	Log.i( LogUtil.lUrl, url);
			// onStart may show the dialog. onFailure and onSuccess both close it before they call
			// the listener.
			fh.get(url, new AjaxCallBack<String>() {
				
			    @Override
			    public void onFailure(Throwable t, int errorNo, String strMsg) {
			        super.onFailure(t, errorNo, strMsg);
			        Log.i("onFailure>>> ", "onFailure");
			        Log.i( LogUtil.MSG, strMsg);
			       httpFailure(strMsg);
			    }

			    @Override
			    public void onStart() {
			        super.onStart();
			        Log.i("onStart>>> ", "onStart");
			        httpStart(cxt,bShowPro);
			    }
			    
			    @Override
			    public void onSuccess(String json) {
			        super.onSuccess(json);
			        Log.i("onSuccess>>> ", "onSuccess");
			        Log.i(LogUtil.lJson, json);
				        httpSuccess(json);	
			    }
			});
		}

	 private void httpPost(final Context cxt, String url, AjaxParams ajaxParams, final boolean bShowPro){
		 	Log.i( LogUtil.lUrl, url);
			// Same callback flow as the GET, with the form parameters sent in the body.
			fh.post(url, ajaxParams, new AjaxCallBack<String>() {
			    @Override
			    public void onStart() {
			        super.onStart();
			        Log.i("onStart>>> ", "onStart");
			        httpStart(cxt,bShowPro);
			    }
			    
			    @Override
			    public void onFailure(Throwable t, int errorNo, String strMsg) {
			        super.onFailure(t, errorNo, strMsg);
			        Log.i("onFailure>>> ", "onFailure");
			        Log.i( LogUtil.MSG, strMsg);
			       httpFailure(strMsg);
			    }
			    
			    @Override
			    public void onSuccess(String json) {
			        super.onSuccess(json);
			        Log.i("onSuccess>>> ", "onSuccess");
			        Log.i(LogUtil.lJson, json);
				        httpSuccess(json);	
			    } 
			});
		 
		 
		 
	 }
	 
	 /**
	  * 联网开始
	  */
	 private void httpStart(Context cxt, boolean bShowPro){
         // With no callback, nothing is shown and nothing is called. The dialog appears only when
         // bShowPro is true.
         if(httpCallBack!=null){
        	//如果显示刷新进度
         	if( bShowPro ){
         		dialogShow(cxt);
         	}
         	//httpstart方法
       	  	httpCallBack.onHttpStart();
         }
	 }
	 
	 /**
	  * 联网失败
	  */
	 private void httpFailure(String msg){
         if(httpCallBack!=null){
       	   // This is safe when no dialog was shown, because dialogDismiss checks for null.
       	   dialogDismiss();//关闭刷新视图
           //httpFailure方法
       	   httpCallBack.onHttpFailure(msg);
         }
	 }
	 
	 /**
	  * 联网成功
	  */
	 private void httpSuccess(String json){
         if(httpCallBack!=null){
       	   dialogDismiss();//关闭刷新视图
       	   String result ="";
       	   try {
			    // If parsing fails or the field is missing, the exception is ignored and result
			    // stays "", so the listener is not called. For example, a success field of "true "
			    // is trimmed to "true" and passes, while any other value gets no callback at all.
			    result = JsonUtil.createJsonObject(json).getString("success").trim();
		} catch (Exception e) {
			
		}
       	   //仅当返回success为true时回调
       	   if( result.equals("true")){
          	   //httpSuccess方法，并且返回
          	   httpCallBack.onHttpSuccess(json);
       	   }
         }
	 }
	 
	 
	 /**设置联网回调*/
	 public void setOnHttpCallBack(OnHttpCallBack callBack){
		 httpCallBack = callBack;
	 }
	 
	 /**显示刷新视图*/
	 public void dialogShow(Context cxt){
		 // The dialog is created once for each instance and reused on later shows.
		 if( myProDialog == null ){
	          myProDialog = MProDialog.createDialog(cxt);
	          myProDialog.show();
	       } else {
	         myProDialog.show();
	       }
	 }
    
	 /**隐藏刷新视图*/
	 public void dialogDismiss(){
		 if(myProDialog != null){
	      	//如果进度视图显示，则关闭
	      	try {
				    // Any exception from dismiss is ignored, so the failure or success callback
				    // still runs.
				    myProDialog.dismiss();
			} catch (Exception e) {
			}
	      }
	 }
	
	 /**联网回调接口*/
	 public interface OnHttpCallBack{
		 	/**连接启动*/
		 	void onHttpStart( );
	    	 /**连接成功*/
	    	 void onHttpSuccess(String json);
	    	 /**连接失败*/
	    	 void onHttpFailure(String msg);
	    	 
	 }
	 
	 /**
	  * 弹出提示
	  * @param contentId
	  */
	 public void showToast(int contentId){
		 // This needs cxt, which createHttp sets. contentId must be a string resource id.
		 Toast.makeText(cxt, cxt.getResources().getString(contentId), Toast.LENGTH_SHORT).show();
	 }
}
