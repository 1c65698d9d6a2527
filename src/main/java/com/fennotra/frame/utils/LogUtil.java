/*
 * Builds log tags of the form NAME + ">>> " + label. These are computed once when the class loads
 * and are used by the HTTP code.
 */
package com.fennotra.frame.utils;

/**
 * LOG工具类
 */
public class LogUtil {
	
	//现在类名
	private static String NAME = "";
	
	//json标签
	public static final String JSON = "json";
	//错误标签
	public static final String ERROR="errorMsg";
	//路径标签
	public static final String URL = "url";
	//参数标签
	public static final String AJAX_PARAMS = "ajaxParams";
	//消息标签
	public static final String MSG = "msg";
	
	
	/**
	 * Static fields are set up in the order they are written. NAME is declared above, so it is
	 * already set when these tags are built, and changing NAME later does not update them.
	 */
	public static String lJson = getMsg(JSON);
	public static String lError = getMsg(ERROR);
	public static String lUrl = getMsg(URL);
	public static String lAjaxParams = getMsg(AJAX_PARAMS);
	public static String lMsg = getMsg(MSG);
	
	/**
	 * 规范LOG输出
	 * @param msg
	 */
	private static String getMsg(String msg){
		return NAME + ">>> " + msg;
	}
	
}
