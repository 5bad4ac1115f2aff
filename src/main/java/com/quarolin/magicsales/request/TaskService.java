/*
 * Wraps the task operations of the server's TastBLL service in one shared instance. Each method
 * joins its arguments with "|" into one string and passes it, with a server method name, to
 * WebServiceHelper.callFunction, returning the raw reply. Arguments are not escaped, so none may
 * contain "|" without shifting the fields the server reads.
 */
package com.quarolin.magicsales.request;

/**
 * 任务相关的接口
 * 
 */
public class TaskService {
	/**
	 * Created when the class loads; with the constructor private, getInstance is the only way to
	 * reach it.
	 */
	private static TaskService instance = new TaskService();

	private TaskService() {
	}

	public static TaskService getInstance() {
		return instance;
	}

	/**
	 * 完成任务
	 */
	public String finishTask(String taskId) {
		// Single-argument operations send the task id alone, with no separator.
		return WebServiceHelper.callFunction("TastBLL", "FinishTask", taskId);
	}

	/**
	 * 编辑任务名称
	 */
	public String updateTaskName(String taskId, String taskName) {
		String jsonStr = "";
		// Example: taskId "12" and taskName "Plan" give "12|Plan"; a null argument becomes the
		// text "null" through string concatenation.
		jsonStr += taskId + "|";
		jsonStr += taskName;

		return WebServiceHelper.callFunction("TastBLL", "UpdateTaskName", jsonStr);
	}

	/**
	 * 编辑任务定时提醒设置
	 */
	public String updateTaskTimedReminder(String taskId, String isTasktimedRemind, String taskSendRemindDateTime) {
		String jsonStr = "";
		jsonStr += taskId + "|";
		jsonStr += isTasktimedRemind + "|";
		// Three fields give "id|flag|time", and the server reads them by position in this order.
		jsonStr += taskSendRemindDateTime;

		return WebServiceHelper.callFunction("TastBLL", "UpdateTaskTimedReminder", jsonStr);
	}

	/**
	 * 修改任务模型
	 */
	public String updateTaskModel(String taskId, String taskStartDateTime, String taskFinshDateTime, String taskContent, String xhRecycling, String ReviseCompanyID) {
		String jsonStr = "";
		jsonStr += taskId + "|";
		jsonStr += taskStartDateTime + "|";
		jsonStr += taskFinshDateTime + "|";
		jsonStr += taskContent + "|";
		jsonStr += xhRecycling + "|";
		jsonStr += ReviseCompanyID;

		// The method name is sent as UpdateTaskModle, exactly as written, with six fields in
		// order: id, start, finish, content, recycling, and company id.
		return WebServiceHelper.callFunction("TastBLL", "UpdateTaskModle", jsonStr);
	}

	/**
	 * 删除任务
	 */
	public String deleteTask(String taskId) {
		return WebServiceHelper.callFunction("TastBLL", "DeleteTask", taskId);
	}

	/**
	 * 编辑任务备注
	 */
	public String updateTaskRemark(String taskId, String taskCommonly) {
		String jsonStr = "";
		jsonStr += taskId + "|";
		jsonStr += taskCommonly;

		return WebServiceHelper.callFunction("TastBLL", "UpdateTaskRemark", jsonStr);
	}

	/**
	 * 接受任务
	 */
	public String acceptTask(String taskId) {
		return WebServiceHelper.callFunction("TastBLL", "AcceptTask", taskId);
	}

	/**
	 * 重启任务
	 */
	public String restartTask(String taskId, String taskStartDateTime) {
		String jsonStr = "";
		jsonStr += taskId + "|";
		jsonStr += taskStartDateTime;

		return WebServiceHelper.callFunction("TastBLL", "RestartTask", jsonStr);
	}

	/**
	 * 编辑任务时间
	 */
	public String updateTaskTime(String taskId, String taskFinishdTime) {
		String jsonStr = "";
		jsonStr += taskId + "|";
		jsonStr += taskFinishdTime;

		return WebServiceHelper.callFunction("TastBLL", "UpdateTaskTime", jsonStr);
	}

	/**
	 * 编辑任务是否私有
	 */
	public String updateTaskIsPrivate(String taskId, String IsPrivate) {
		String jsonStr = "";
		jsonStr += taskId + "|";
		jsonStr += IsPrivate;

		return WebServiceHelper.callFunction("TastBLL", "UpdateTaskIsPrivate", jsonStr);
	}

	/**
	 * 添加分享人
	 */
	public String manageMsTaskPartakeUsers(String TaskIdAndAccounts, String IsPrivate) {
		// The first argument is passed whole, so it must already hold the task id and accounts in
		// the layout the server expects; only IsPrivate is added after a "|".
		String jsonStr = "";
		jsonStr += TaskIdAndAccounts + "|";
		jsonStr += IsPrivate;

		return WebServiceHelper.callFunction("TastBLL", "ManageMsTaskPartakeUsers", jsonStr);
	}
}
