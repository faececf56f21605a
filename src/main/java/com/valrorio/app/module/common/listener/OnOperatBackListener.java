package com.valrorio.app.module.common.listener;

/**
 * @Note 流程对象添加、删除之后而不是改变对象内容等的操作回调 ( 相关操作仅反馈是否成功,特殊失败信息在对应做详细判断 )
 * 
 * */
public interface OnOperatBackListener {
	/**
	 * @param isSuccess ( 是否 成功 )
	 * 
	 * */
	void onResult( boolean isSuccess );
}
