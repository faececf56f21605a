/*
 * Describes one help-center list entry, either a directory or a document, with its id, title,
 * parent id, type, level and URL. Accessors copy values in and out directly.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 帮助中心/帮助列表 返回参数VO
 */
public class MResHelpListData implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * These are the named values for dirType: 1 for a directory and 2 for a document. setDirType
	 * stores any byte, including values other than these two.
	 */
	public static final byte DIR_TYPE_DIRECTORY = 1;
	public static final byte DIR_TYPE_DOCUMENT = 2;
	
	/** 帮助ID */
	private int helpId;
	/** 标题 */
	private String title;
	/** 帮助分类 */
	private int parentId;
	/** 文档类型 */
	private byte dirType;
	/** 层级 */
	private int level;
	/**帮助文档url*/
	private String url;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public int getHelpId() {
		return helpId;
	}
	public void setHelpId(int mHelpId) {
		this.helpId = mHelpId;
	}
	public int getParentId() {
		return parentId;
	}
	public void setParentId(int mParentId) {
		this.parentId = mParentId;
	}
	public byte getDirType() {
		return dirType;
	}
	public void setDirType(byte mDirType) {
		this.dirType = mDirType;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int mLevel) {
		this.level = mLevel;
	}

}
