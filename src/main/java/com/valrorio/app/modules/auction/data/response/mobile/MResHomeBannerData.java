/*
 * Holds one home-page banner entry: its id, an image URL and a content URL, each read and written
 * directly by a plain getter and setter. Fields start at 0 or null until set.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

public class MResHomeBannerData  implements Serializable{
	private static final long serialVersionUID = 1L;

	/** 主键ID*/
	private long bannerId;
	/** 图片路径*/
	private String pngUrl;
	/** 内容*/
	private String contentUrl; 
	
	public long getBannerId() {
		return bannerId;
	}
	public void setBannerId(long bannerId) {
		this.bannerId = bannerId;
	}
	public String getPngUrl() {
		return pngUrl;
	}
	public void setPngUrl(String pngUrl) {
		this.pngUrl = pngUrl;
	}
	public String getContentUrl() {
		return contentUrl;
	}
	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}
	
	
}
