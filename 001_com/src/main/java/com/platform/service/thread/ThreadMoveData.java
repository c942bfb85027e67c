/*
 * Runs a scheduled pass that moves data folders one at a time and tracks each move through a
 * record in the move table. Each pass first checks every record in status "1": it times out stale
 * ones to "3" and measures progress by comparing folder sizes. When a copy reaches 100 it is
 * verified by MD5, giving "2" plus a new data-info record on a match, or "3" otherwise. Only when
 * no record was in status "1" does it start the first record in status "0", so at most one move is
 * begun per pass. The DAOs and the copy, check and size helpers are shared by every pass.
 */
package com.platform.service.thread;

import com.platform.dao.DataInfoDao;
import com.platform.dao.DataInfoMoveTmpDao;
import com.platform.entities.DataInfoEntity;
import com.platform.entities.DataInfoEntityMoveTmp;
import com.platform.glusterfs.CheckoutMD5;
import com.platform.glusterfs.CopyData;
import com.platform.glusterfs.ShowData;
import com.platform.utils.Bean2MapUtils;
import com.platform.utils.DateForm;

import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.apache.log4j.Logger;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class ThreadMoveData {

	public static Logger log = Logger.getLogger(ThreadMoveData.class);

	@Resource(name="dataInfoDao")
	private DataInfoDao dataInfoDao;


	CopyData copy = new CopyData();

	CheckoutMD5 check = new CheckoutMD5();

	@Resource(name="dataInfoMoveTmpDao")
	private DataInfoMoveTmpDao dataInfoMoveTmpDao;

	ShowData show = new ShowData();

	/* 定时执行的串行移动任务 */
	@Scheduled(fixedDelay = 5000)
	public void moveData() {

		try {
			List<DataInfoEntityMoveTmp> result = dataInfoMoveTmpDao.findAll();

			if (result != null) {
				int rsize = result.size();

				boolean isNoMove = true;// 是否有可以开始移动的文件
				double realRate = 0;// 改成动态值
				int moveFileCurrNum = 0;// 移动的文件数
				for (int i = 0; i < rsize; i++) {
					DataInfoEntityMoveTmp dataMove = result.get(i);// 取得要移动表中的一条记录
					int lastRate = dataMove.getRate();// 上次保存的进度
					// Only records in status "1" are measured; a record timed out here still has
					// its rate measured below in the same pass.
					if ("1".equals(dataMove.getCompleteStatus())) {
						long nowTime = new Date().getTime();
						// 计算超时时间

						long timelong = nowTime
								- DateForm.string2DateBysecond(
										dataMove.getLastTime()).getTime();
						// Status becomes "3" after 20 minutes (1,200,000 ms) since lastTime.
						// lastTime only moves when the rate grows, so this is time since the last
						// progress.
						if (timelong > 20 * 60 * 1000) {// 超出20分钟
							dataMove.setCompleteStatus("3");
							dataInfoMoveTmpDao.update(dataMove);
						}
						// Any record found in status "1", even one just timed out, stops a new
						// move from starting this pass.
						moveFileCurrNum++;

						if (moveFileCurrNum >= 1) {
							isNoMove = false;// 不能再调用移动服务，已经陆续移动数据到glusterfs盘上
						}

						long srcSize = show.getFolderSize(dataMove
								.getDataPath());
						// Scaling lets a slightly smaller destination count as complete: a
						// 1000-byte source becomes 998, and a destination of 499 gives 49900 / 998
						// = 50.
						srcSize = (long) (srcSize * 0.998);
						long dstSize = show.getFolderSize(dataMove.getDstPath());
						// A negative size is treated as a missing path, and the record is skipped
						// without being saved.
						if (srcSize < 0) {// 获取异常
							log.error(dataMove.getDataPath() + " : 路径不存在！ ");
							continue;
						}
						if (dstSize < 0) {
							log.error(dataMove.getDstPath() + " : 路径不存在！ ");
							continue;
						}

						if (srcSize > 0 && dstSize > 0) {
							// The long division runs before the value becomes a double, so the
							// rate is cut to a whole percent.
							realRate = (dstSize * 100) / (srcSize);
							// 有进度时修改最近一次修改时间
							if (realRate > lastRate) {
								dataMove.setLastTime(DateForm
										.date2StringBysecond(new Date()));
							}
						}
						// This also covers both sizes being 0, where the division above is
						// skipped.
						if (srcSize == dstSize) {
							realRate = 100;
						}
						dataMove.setRate((int) realRate);
					}

					// Records set to "3" above, or with a rate of 0, skip this block and are not
					// saved here.
					if (("1".equals(dataMove.getCompleteStatus()))
							&& dataMove.getRate() > 0) {
						// 都移动完毕
						if (realRate == 100) {
							// 校验
							int resl = check.checkoutMD5Folder(
									dataMove.getDataPath(),
									dataMove.getDstPath());
							// A result of 1 from the folder comparison counts as a match; any
							// other value marks the record "3".
							if (resl == 1) {
								dataMove.setCompleteStatus("2");
								dataMove.setLastTime(DateForm
										.date2StringBysecond(new Date()));

								// The move record is saved as "2" before the data-info copy is
								// built, so an exception in conversion or save leaves it "2" with
								// no data-info row.
								dataInfoMoveTmpDao.update(dataMove);
								// 转移到数据表 dataInfo
								DataInfoEntity data = (DataInfoEntity) Bean2MapUtils
										.convertMap(DataInfoEntity.class,
												Bean2MapUtils.convertBean(dataMove));
								// The copy takes the move record's properties, then its path and
								// volume fields are pointed at the destination and its year is set
								// to now.
								data.setDataPath(dataMove.getDstPath());
								data.setVolumeIp(dataMove.getDstVolumeIp());
								data.setVolumePath(dataMove.getDstVolumePath());
								data.setYear(DateForm
										.date2StringByMin(new Date()));
								dataInfoDao.save(data);
							} else {
								// The update after this block persists the new status.
								dataMove.setCompleteStatus("3");
							}

						}
						// 有进度时更新最近一次移动时间
						if (realRate > lastRate) {
							dataMove.setLastTime(DateForm
									.date2StringBysecond(new Date()));
						}
						dataInfoMoveTmpDao.update(dataMove);
					}
				} // end for
				// 没有正在移动的文件才会轮到下一条
				if (isNoMove) {
					// Re-reading picks up the records changed above and any added since the first
					// read.
					result = dataInfoMoveTmpDao.findAll();
					if (result != null) {
						int tmpsize = result.size();
						for (int i = 0; i < tmpsize; i++) {
							DataInfoEntityMoveTmp next2move = result.get(i);
							if ("0".equals(next2move.getCompleteStatus())) {
								// 开始移动
								/* 去掉路径末尾的 / */
								Pattern pattern2 = Pattern.compile("\\/$");
								// Holds the source data path, with one trailing slash removed, so
								// "/data/a/" becomes "/data/a" before "/app" is appended.
								String dstPath = next2move.getDataPath();
								Matcher matcher2 = pattern2.matcher(dstPath);
								if (matcher2.find()) {
									dstPath = dstPath.substring(0,
											dstPath.length() - 1);
								}
								// 只拷贝真正存放数据的app文件夹
								copy.copyFolder(dstPath + "/app",
										next2move.getDstPath());
								/*
								 * 每次只开始移动一条记录
								 */
								next2move.setCompleteStatus("1");
								// Status "1" and a fresh lastTime make the next pass measure this
								// move and start its 20-minute timeout from now.
								next2move.setLastTime(DateForm
										.date2StringBysecond(new Date()));
								dataInfoMoveTmpDao.update(next2move);
								break;
							}
						}
					}
				}

			}
			// With fixedDelay 5000 the next pass begins 5 seconds after this returns, so quick
			// passes start about 35 seconds apart.
			Thread.sleep(30 * 1000);// 间隔30秒处理
		} catch (Exception e) {
			// Any exception ends the pass early and skips the 30-second sleep; the next pass still
			// follows 5 seconds later.
			System.err.println(e);
		}
	}
}
