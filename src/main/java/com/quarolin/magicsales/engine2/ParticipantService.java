package com.quarolin.magicsales.engine2;

import com.quarolin.magicsales.request.TaskService;

/**
 * 任务参与人
 */
public class ParticipantService {
    /**
     * Fetched once at construction. Every method below forwards its arguments unchanged to this
     * TaskService and returns the raw reply string without parsing it, so callers must check
     * HasError themselves.
     */
    private TaskService service;
    public ParticipantService() {
        service = TaskService.getInstance();
    }


    /**
     * 完成任务
     *
     * @param taskId
     *            任务Id
     */
    public String finishTask(String taskId) {
        return service.finishTask(taskId);
    }

    /**
     * 修改任务名称
     *
     * @param taskId
     *            任务Id
     * @param title
     *            任务名称
     */
    public String updateTaskName(String taskId, String title) {
        return service.updateTaskName(taskId, title);
    }

    /**
     * 设置定时提醒
     *
     * @param taskId
     *            任务Id
     * @param time
     *            任务时间
     * @param IsToWx
     *            是否发送到微信
     */
    public String updateTaskTimedReminder(String taskId, String time, String IsToWx) {
        // IsToWx, isPrivate and IsMust are flags passed as plain strings exactly as given. Nothing
        // here converts or validates them.
        return service.updateTaskTimedReminder(taskId, time, IsToWx);
    }

    /**
     * 修改任务范本
     *
     * @param taskId
     *            任务Id
     * @param rowGuid
     *            范本数据id
     * @param PropertyValue
     *            范本属性值
     * @param SchemaGuid
     *            范本模型
     * @param title
     *            范本名称
     * @param IsMust
     *            是否必填
     */
    public String updateTaskModel(String taskId, String rowGuid, String PropertyValue,
            String SchemaGuid, String title, String IsMust) {
        // All six arguments are Strings, so a swap in order would still compile. The order must
        // match TaskService.updateTaskModel.
        return service.updateTaskModel(taskId, rowGuid, PropertyValue, SchemaGuid, title, IsMust);
    }

    /**
     * 删除任务
     *
     * @param taskId
     *            任务Id
     */
    public String deleteTask(String taskId) {
        return service.deleteTask(taskId);
    }

    /**
     * 修改任务备注
     *
     * @param taskId
     *            任务Id
     * @param remark
     *            任务备注
     */
    public String updateTaskRemark(String taskId, String remark) {
        return service.updateTaskRemark(taskId, remark);
    }

    /**
     * 接受任务
     *
     * @param taskId
     *            任务Id
     */
    public String acceptTask(String taskId) {
        return service.acceptTask(taskId);
    }

    /**
     * 重启任务
     *
     * @param taskId
     *            任务Id
     * @param restartTime
     *            重启时间
     */
    public String restartTask(String taskId, String restartTime) {
        return service.restartTask(taskId, restartTime);
    }

    /**
     * 修改任务时间
     *
     * @param taskId
     *            任务Id
     * @param taskTime
     *            任务时间
     */
    public String updateTaskTime(String taskId, String taskTime) {
        return service.updateTaskTime(taskId, taskTime);
    }

    /**
     * 修改任务私密性
     *
     * @param taskId
     *            任务Id
     * @param isPrivate
     *            是否私密
     */
    public String updateTaskIsPrivate(String taskId, String isPrivate) {
        return service.updateTaskIsPrivate(taskId, isPrivate);
    }

    /**
     * 管理参与人
     *
     * @param taskId
     *            任务Id
     * @param paticipantUserIds
     *            参与人id
     */
    public String manageMsTaskPartakeUsers(String taskId, String paticipantUserIds) {
        // paticipantUserIds is forwarded as one untouched string.
        return service.manageMsTaskPartakeUsers(taskId, paticipantUserIds);
    }
}
