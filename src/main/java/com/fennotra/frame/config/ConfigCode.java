package com.fennotra.frame.config;

/**
 * XML 配置代码
 */
public class ConfigCode {
	
	//XML默认用户名
	public static final String USER = "user";
	
	//XML默认密码
	public static final String PWD = "pwd";
	
	//XML参数-第一次启动
	public static final String PRE_LAUNCH_FIRST = "launchFirst";
	
	//相册图片路径
	public static final String PATH_PIC = "pathPic";
	//大相册图片路径
	public static final String PATH_PIC_BIG = "pathPicBig";
}
