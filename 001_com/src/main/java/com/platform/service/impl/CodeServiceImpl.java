package com.platform.service.impl;

import com.base.CustomException;
import com.platform.dao.IRegionalismCodeDao;
import com.platform.dao.ISystemCodeDao;
import com.platform.entities.RegionalismEntity;
import com.platform.entities.SystemEntity;
import com.platform.service.ICodeService;
import com.platform.utils.Configs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("codeService")
public class CodeServiceImpl implements ICodeService{

	@Resource(name="systemCodeDao")
	private ISystemCodeDao systemCodeDao;
	
	@Resource(name="regionalismCodeDao")
	private IRegionalismCodeDao regionalismCodeDao;
	
	@Override
	public List<SystemEntity> findSystem(SystemEntity sys) throws Exception {
		// A DAO failure is passed on to the caller as a CustomException.
		List<SystemEntity> result = null;
		try {
			result = systemCodeDao.findSubSystem(sys);
		} catch (Exception e) {
			throw new CustomException(Configs.GLOBAL_EXP_NOT_CUSTOM, e);
		}
		return result;
	}

	@Override
	public List<RegionalismEntity> findRegionalism(RegionalismEntity region) throws Exception {
		// A DAO failure is passed on to the caller as a CustomException.
		List<RegionalismEntity> result = null;
		try {
			result = regionalismCodeDao.findSubRegionalism(region);
		} catch (Exception e) {
			throw new CustomException(Configs.GLOBAL_EXP_NOT_CUSTOM, e);
		}
		return result;
	}

	@Override
	public Map<String, Object> findAll() throws Exception {
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			// Both lists are fetched before either put; if either DAO call throws, the failure is
			// passed on to the caller as a CustomException.
			List<RegionalismEntity> regions = regionalismCodeDao.findAllRegionalism();
			List<SystemEntity> syss = systemCodeDao.findAllSystem();
			result.put("system", syss);
			result.put("regionalism", regions);
		} catch (Exception e) {
			throw new CustomException(Configs.GLOBAL_EXP_NOT_CUSTOM, e);
		}
		return result;
	}

}
