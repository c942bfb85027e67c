package com.platform.service.impl;

import com.platform.dao.IRegionalismCodeDao;
import com.platform.dao.ISystemCodeDao;
import com.platform.entities.RegionalismEntity;
import com.platform.entities.SystemEntity;
import com.platform.service.ICodeService;

import java.util.ArrayList;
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
		// Stays null if the DAO throws, because the exception is swallowed; callers must handle a
		// null list.
		List<SystemEntity> result = null;
		try {
			result = new ArrayList<SystemEntity>();
			result = systemCodeDao.findSubSystem(sys);
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public List<RegionalismEntity> findRegionalism(RegionalismEntity region) throws Exception {
		// Null when the DAO throws, since the exception is swallowed here.
		List<RegionalismEntity> result = null;
		try {
			result = regionalismCodeDao.findSubRegionalism(region);
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public Map<String, Object> findAll() throws Exception {
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			// Both lists are fetched before either put, so if either DAO call throws, the returned
			// map is empty rather than half filled.
			List<RegionalismEntity> regions = regionalismCodeDao.findAllRegionalism();
			List<SystemEntity> syss = systemCodeDao.findAllSystem();
			result.put("system", syss);
			result.put("regionalism", regions);
		} catch (Exception e) {
		}
		return result;
	}

}
