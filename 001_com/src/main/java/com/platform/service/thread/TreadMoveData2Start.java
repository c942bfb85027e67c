package com.platform.service.thread;

import com.platform.entities.DataInfoEntityMoveTmp;
import com.platform.service.IMoveDataService;

import java.util.List;

import javax.annotation.Resource;

/**
 * 处理已经在移动的文件，在系统重启以后
 */
public class TreadMoveData2Start extends Thread {


	/**
	 * On startup, marks every record left in status "1" as "3" so it is not treated as still
	 * copying.
	 */
	@Resource(name = "moveDataService")
	private IMoveDataService dataInfoMove;

	@Override
	public void run() {
		boolean isBreak = false;
		while (!isBreak) {
			try {
				List<DataInfoEntityMoveTmp> resultlist = dataInfoMove.findAll();
				for (DataInfoEntityMoveTmp moveEntity : resultlist) {
					if ("1".equals(moveEntity.getCompleteStatus())) {
						moveEntity.setCompleteStatus("3");
						dataInfoMove.update(moveEntity);
					}
				}
				// The loop repeats only after an exception, 30 seconds later. After one clean pass
				// the thread sleeps 30 seconds and exits.
				isBreak = true;
				Thread.sleep(30 * 1000);// 间隔30秒
			} catch (Exception e) {
				e.printStackTrace();
				if (!isBreak) {
					try {
						Thread.sleep(30 * 1000);// 30秒后重试
					} catch (InterruptedException ie) {
						isBreak = true;
					}
				}
			}
		}

	}

}
