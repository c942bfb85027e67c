/*
 * Serves paged queries, batch deletes and saves of data records by handing the work to the
 * injected DAO. For a page request the keyword string is split on spaces into the options, the DAO
 * counts the matches and, past the first page, returns the begin id of the requested page. That id
 * plus one becomes the offset of the page query. The rows and the count come back in a ModelMap
 * under "data" and "length".
 */
package com.platform.service;

import com.base.CustomException;
import com.platform.dao.DataInfoDao;
import com.platform.entities.DataInfoEntity;
import com.platform.entities.PagerOptions;
import com.platform.utils.Configs;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;

@Service("dataInfoService")
public class DataInfoServiceImp implements DataInfoService{

	@Resource(name = "dataInfoDao")
	private DataInfoDao dfdDao;

	public void setDfdDao(DataInfoDao dfdDao) {
		this.dfdDao = dfdDao;
	}

	@Override
	public ModelMap getPagerTableData(PagerOptions pagerOptions) throws Exception {
		ModelMap modelMap = new ModelMap();
		String querystr = pagerOptions.getKeyQuery();
		String[] querys = null;
		try {
			// A null or empty keyword string leaves the array null.
			if (querystr != null && !"".equals(querystr)) {
				querys = querystr.split(" ");
			}
			pagerOptions.setArray(querys);
			int count = dfdDao.getLimitedDataCount(pagerOptions);
			
			System.out.println("total colume " + count);
			int offset = 0;
			
				// Example: page 3 with 20 rows per page sets the limit to 40, and the DAO returns
				// the begin id used as offset; page 1 keeps offset 0, so the offset becomes 1.
				if (pagerOptions.getCurrentPageNum() > 1) {
					//计算每页显示的点的位置
					pagerOptions.setTotalLimit((pagerOptions.getCurrentPageNum() - 1) * pagerOptions.getPriorTableSize());
					offset = dfdDao.getLimitedBeginId(pagerOptions);
					System.out.println(offset);
				}

				//偏移量从1开始
				pagerOptions.setOffset(offset + 1);
				//返回
				List<DataInfoEntity> result = dfdDao.getLimitedDataInfoEntities(pagerOptions);
				modelMap.addAttribute("data", result);
				modelMap.addAttribute("length", count);

		} catch (Exception e) {
			// Any failure is passed on to the caller as a CustomException.
			throw new CustomException(Configs.GLOBAL_EXP_NOT_CUSTOM, e);
		}

		return modelMap;
	}

	@Override
	public void deleteData(String[] id) throws Exception {
		List<Integer> ids =new ArrayList<Integer>();
		for(String idx:id){
			// An id that is not a number makes parseInt throw NumberFormatException before
			// anything is deleted.
			ids.add( Integer.parseInt(idx));
		}

		if(ids.size()>0){
			// Removal happens only when the DAO finds at least one path for the ids; the paths are
			// just printed.
			List<String> paths = dfdDao.getIdIsExist(ids);
			if(paths.size()>0){
				for(int i=0;i<paths.size();i++){
					System.out.println(paths.get(i));
				}
				dfdDao.removes(ids);
			}
		}

	}

	@Override
	public int save(DataInfoEntity info) throws Exception {
		int result=0;
		try{
			// Any DAO exception is swallowed, and 0 is returned.
			result=dfdDao.save(info);
		}
		catch (Exception e){
			System.out.println("");
		}
		return result;
	}
	
}
