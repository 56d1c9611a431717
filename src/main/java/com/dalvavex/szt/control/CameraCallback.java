package com.dalvavex.szt.control;

import com.dalvavex.szt.activity.CameraViewActivity;

/**
 * Receives events raised while body actions are being detected. Each method returns true when the
 * event was accepted. In CameraManager the forwarded events return false when no handler is
 * registered. getActivity lets the detection thread reach the current screen.
 */
public interface CameraCallback
{
	/**
	 * 提示消息
	 * @param hint 提示消息id
	 * @return 如果成功，返回true
	 */
	public boolean onHint(int hint);
	
	/**
	 * 发出提示音
	 * @param soundType 声音类型 
	 * @param loop 是否循环
	 * @return 如果成功，返回true,否则false
	 */
	public boolean onSound(int soundType,int loop);
	
	/**
	 * 当前目标动作个数
	 * @param targets 目标个数
	 * @return 如果成功接收 返回true 否则false
	 */
	public boolean onTargetCount(int targets);
	
	/**
	 * 当前执行的动作
	 * @param targetAction 目标动作
	 * @return 如果成功接收 返回true 否则false
	 */
	public boolean onTargetAction(int targetAction);
	
	/**
	 * 当前动作结果
	 * @param operationSuccess 动作结果
	 * @return 如果成功接收 返回true 否则false
	 */
	public boolean onResult(int operationSuccess);
	
	/**
	 * 每次采集周期结束
	 * @return 如果成功接收 返回true 否则false
	 */
	public boolean onCycleEnd();
	
	/**
	 * 采集周期累计成功次数
	 * @param total 累计成功次数
	 * @return 如果成功接收 返回true 否则false
	 */
	public boolean onSuccessTotal(int total);
	
	/**
	 * 新的采集周期开始
	 * @return 如果成功接收 返回true 否则false
	 */
	public boolean onCycleStart();
	
	/**
	 * 采集周期累计失败次数
	 * @param total 累计失败次数
	 * @return 如果成功接收 返回true 否则false
	 */
	public boolean onFailTotal(int total);
	
	/**
	 * 得到当前运行的活动
	 * @return 当前运行活动
	 */
	public CameraViewActivity getActivity();

	/**
	 * 当前操作耗费的时间
	 * @param ms 耗费时间
	 * @return 如果成功接收 返回true 否则false
	 */
	public boolean onClockTime(int ms);

	/**
	 * 当前已经完成的动作个数
	 * @param doneCount 完成动作个数
	 * @return 如果成功接收 返回true 否则false
	 */
	public boolean onDoneCount(int doneCount);
	
	/**
	 * 当前执行动作的完成度
	 * @param doneRange 完成度
	 * @return 如果成功接收 返回true 否则false
	 */
	public boolean onDoneRange(int doneRange);
	
	/**
	 * 身体检测结果
	 * @param passCount 检测结果
	 * @return 如果成功接收 返回true 否则false
	 */
	public boolean onBodyCheck(int passCount);
}
