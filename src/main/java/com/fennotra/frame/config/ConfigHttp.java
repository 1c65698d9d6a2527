package com.fennotra.frame.config;

/**
 * 联网配置
 */
public class ConfigHttp {
	
	//设置UNICODE编码
	public static final String CHAR_SET = "UTF-8";
	//请求连接超时时间 
	public static final int HTTP_TIME_OUT = 12000;
	//支持分页加载每页条数
	public static final int PAGE_SIZE		= 10;
	
	//Content-type 联网方式 文件方式
	public static final String CONTENT_TYPE_FILE = "application/octet-stream";
	//Content-type 联网方式 JSON方式
	public static final String CONTENT_TYPE_JSON="application/json";
	
}
