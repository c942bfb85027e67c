/*
 * Spring MVC endpoints for the data platform screens. They list paged data records, drive Oracle
 * connections and extraction, list storage volumes, move data between volumes, manage stored
 * Oracle connection entries and transfer tasks, list codes, and read extraction logs. Each handler
 * unpacks request parameters or a JSON body and hands the work to an injected service. Handlers
 * that return nothing set status 200 by hand. Any exception thrown goes to BaseController's
 * handler, which responds with 500.
 */
package com.platform.controller;

import com.base.BaseController;
import com.platform.entities.DataInfoEntity;
import com.platform.entities.DataInfoEntityMoveTmp;
import com.platform.entities.GatherOracleInfo;
import com.platform.entities.PagerOptions;
import com.platform.entities.VolumeEntity;
import com.platform.entities.volumeMoveForm;
import com.platform.service.DataInfoService;
import com.platform.service.ICodeService;
import com.platform.service.IGfsService;
import com.platform.service.IMoveDataService;
import com.platform.service.IMySqlService;
import com.platform.service.IOracleExtractService;
import com.platform.service.OracleStatusService;
import com.platform.utils.Configs;
import com.platform.utils.FileOperateHelper;
import com.platform.utils.UtilsHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class DataModelController extends BaseController {
	/**
	 * Per-class logger. It hides the root logger declared in BaseController.
	 */
	public static Logger log = Logger.getLogger(DataModelController.class);
	
	@Resource(name="dataInfoService")
	private DataInfoService dfs;
	
	@Resource(name="gfsService")
	private IGfsService gfsService;
	
	@Resource(name="mySqlService")
	private IMySqlService mySqlService;
	
	@Resource(name="OracleExtract")
	private IOracleExtractService OracleExtract;
	
	@Resource(name="moveDataService")
	private IMoveDataService moveDataService;
	
	@Resource(name="codeService")
	private ICodeService codeService;
	
	public void setDfsImp(DataInfoService dfs){
		this.dfs = dfs;
	}
	
	/**
	 * Flattens the request parameters into a single-valued map and fills a PagerOptions from it.
	 * It returns the page of table data computed by the data service.
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping("/data.json")
	@ResponseBody
	public ModelMap getAllDataToJson(HttpServletRequest req,HttpServletResponse res) throws Exception{
		req.setCharacterEncoding("UTF-8");
		Map<String,String[]> paramMap = req.getParameterMap();
		Set<String> keySet = paramMap.keySet();
		Map<String,String> params = new HashMap<String, String>();
		StringBuffer sb = new StringBuffer().append("当前的请求参数:{");
		for (String key : keySet) {
			// Only the first value of each parameter is used. Empty values are logged as null and
			// left out of params. For example, page=2&name= gives params {page=2} and logs
			// "{page:2,name:null}".
			String value = paramMap.get(key)[0];
			if (StringUtils.isNotEmpty(value)){
				params.put(key, value);
				sb.append(key).append(":").append(value).append(",");
			}else{
				sb.append(key).append(":").append("null").append(",");
			}
		}
		// deleteCharAt drops the trailing comma before the closing brace. With no parameters at
		// all, it drops the opening brace instead.
		Configs.CONSOLE_LOGGER.info(sb.deleteCharAt(sb.length()-1).append("}").toString());
		PagerOptions pagerOptions = (PagerOptions) UtilsHelper.newObjAndSetAttrsByClass(PagerOptions.class, params);
        return dfs.getPagerTableData(pagerOptions);
	}
	
	/**
	 * 删除data
	 * @param req
	 * @param res
	 * @throws Exception
	 */
	@RequestMapping(value = "/delete/data", method = RequestMethod.POST)
	public void deleteData(HttpServletRequest req, HttpServletResponse res) throws Exception {
		req.setCharacterEncoding("UTF-8");
		Map<String,String[]> paramMap = req.getParameterMap();
		// Passes every value of the repeated "data" parameter to the service, or null if the
		// parameter is absent.
		String[] data = paramMap.get("data");
		dfs.deleteData(data);
		res.setStatus(200);
	}
	
	/**
	 * 连接Oracle
	 * @param req
	 * @param res
	 * @throws UnsupportedEncodingException
	 */
	@RequestMapping("/connectOracle")
	public void connectOracle(HttpServletRequest req,HttpServletResponse res) throws UnsupportedEncodingException{
		req.setCharacterEncoding("UTF-8");
		Map<String,String[]> paramMap = req.getParameterMap();
		// A missing oracleName parameter means nothing is connected, but the response is still
		// 200.
		String[] oraclesName = paramMap.get("oracleName");
		if(oraclesName!=null){
			for(String rcName:oraclesName){
				Configs.CONSOLE_LOGGER.info("连接成功\t" + rcName);
				// A new OracleStatusService is created for each name instead of using an injected
				// instance.
				new OracleStatusService().connectToOracle(rcName);
			}
		}
		res.setStatus(200);
	}
	
	/**
	 * 取消Oracle的连接
	 * @param req
	 * @param res
	 * @throws UnsupportedEncodingException
	 */
	@RequestMapping("/cancelOracleConection")
	public void cancelOracleConnection(HttpServletRequest req,HttpServletResponse res) throws UnsupportedEncodingException{
		req.setCharacterEncoding("UTF-8");
		Map<String,String[]> paramMap = req.getParameterMap();
		String[] oraclesName = paramMap.get("oracleName");
		// The operation parameter is required. If it is absent, indexing the null array throws,
		// and the base handler answers 500.
		String operate = paramMap.get("operation")[0];
		if(oraclesName!=null){
			for(String rcName:oraclesName){	                   
				Configs.CONSOLE_LOGGER.info("取消连接:\t" + rcName);                  
				new OracleStatusService().cancelToOracle(rcName,operate);
			}	                   
		}	                   
		res.setStatus(200);
	}
	
	/**
	 * Oracle汇聚
	 * @param req
	 * @param res
	 * @param name
	 * @throws Exception
	 */
	@RequestMapping(value = "/oracle/{name}/extract", method = RequestMethod.POST)
	public void oracleExtract(HttpServletRequest req , HttpServletResponse res , @PathVariable String name) throws Exception{
		req.setCharacterEncoding("UTF-8");
		System.out.println("------extract-------");
		  System.out.println(name);
		  Map<String,String[]> paramMap = req.getParameterMap();
		  // Every "target" value is a JSON object string. If the parameter is missing, the loop
		  // below throws.
		  String[] nodes = paramMap.get("target");
		  JSONObject object = null;
		  // After this loop, object holds the last target parsed, and that is what the service
		  // receives as its third argument.
		  for(String node:nodes){
			  object = JSONObject.fromObject(node);
			  System.out.println(object);
		  }
		  String[] inneed = paramMap.get("inneed");
		  List<Map<String,String>> colleclist = new ArrayList<Map<String,String>>();
		  // JSONObject implements Map, so each parsed target can be added straight to the list of
		  // maps.
		  for(String node:nodes){
			  JSONObject jsonobject = JSONObject.fromObject(node);
			  colleclist.add(jsonobject);
		  }
		  OracleExtract.extractOracle(name, colleclist, object);
		  res.setStatus(200);
	}
	
	@RequestMapping(value = "/volume/list", method = RequestMethod.POST)
	@ResponseBody
	public List<VolumeEntity> volumeList() throws Exception{
		log.debug("-----/volume/list------");
		List<VolumeEntity> result = gfsService.getAllVolumes();
		return result;
	}
	
	@RequestMapping(value = "/volume/{name}/move", method = RequestMethod.POST)
	@ResponseBody
	public void volumeMove(HttpServletRequest req,HttpServletResponse res,@RequestBody volumeMoveForm form) throws Exception{
		List<DataInfoEntity> datas = new ArrayList<DataInfoEntity>();
		List<DataInfoEntity> selectItems = form.getSelectItems();
		// A form with no selection list ends the request early with 200 and moves nothing.
		if(selectItems == null){
			res.setStatus(200);
			return ;
		}
		datas.addAll(selectItems);
		  System.out.println("------/volume/{name}/move--------");
		  // An empty selection also skips the service call.
		  if(datas.size()>0){
	    		  moveDataService.moveData(datas,form.getSelectNode());
		  }
		  res.setStatus(200);
	}
	
	/**
	 * oracle list
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/oracle/list", method = RequestMethod.POST)
	@ResponseBody
	public List<GatherOracleInfo> oracleList() throws Exception{
		log.debug("----------getOracleInfo-----------------------");
		List<GatherOracleInfo> result = mySqlService.findAllMySql();
		return result;
	}
	
	@RequestMapping(value = "/oracle/{id}/delete", method = RequestMethod.POST)
	public void oracleDelete(HttpServletRequest req,HttpServletResponse res,@PathVariable String id) throws Exception{
		log.debug("----------deleteOracleInfo----------------");
		// The id path segment must be numeric. Otherwise Integer.valueOf throws and the base
		// handler answers 500.
		Integer result = mySqlService.deleteMySql(Integer.valueOf(id));
		log.info("oracleDelete : "+result);
		res.setStatus(200);
	}
	
	@RequestMapping(value = "/oracle/{id}/insert", method = RequestMethod.POST)
	@ResponseBody
	public void oracleInsert(HttpServletRequest req,HttpServletResponse res,@PathVariable String id,@RequestBody GatherOracleInfo oracle) throws Exception{
		log.debug("----------insertOracleInfo----------------");
		// The id from the path overwrites any id sent in the JSON body.
		oracle.setId(Integer.valueOf(id));
		mySqlService.insertOracle(oracle);
		res.setStatus(200);
	}
	
	@RequestMapping(value = "/oracle/{id}/update", method = RequestMethod.POST )
	@ResponseBody
	public void oracleUpdate(HttpServletRequest req,HttpServletResponse res,@PathVariable("id") String id,@RequestBody GatherOracleInfo oracle) throws Exception {
		log.debug("----------updateOracleInfo-----------------------");
		log.debug(oracle);
		mySqlService.updateOracle(oracle);
		res.setStatus(200);
	}
	
	@RequestMapping(value = "/task/transfer/list", method = RequestMethod.POST)
	@ResponseBody
	public Object taskTransferList() throws Exception{
		log.debug("----------/task/transfer/list-----------------------");
		List<DataInfoEntityMoveTmp> result = moveDataService.findAll();
		return result;
	}
	
	@RequestMapping(value = "/task/transfer/{id}/delete", method = RequestMethod.POST)
	@ResponseBody
	public Object taskTransferDelete(HttpServletRequest req,HttpServletResponse res,@PathVariable String id) throws Exception{
		log.debug("----------/task/transfer/{id}/delete-----------------------");
		// Builds a move-task entity with only its id set, to serve as the key for deletion. The
		// service's integer result is returned as the body.
		DataInfoEntityMoveTmp move = new DataInfoEntityMoveTmp();
		move.setId(Integer.valueOf(id));
		int result = moveDataService.delete(move);
		res.setStatus(200);
		return result;
	}
	
	@RequestMapping(value = "/task/transfer/save", method = RequestMethod.POST)
	@ResponseBody
	public Object taskTransferSave(HttpServletRequest req,HttpServletResponse res,@RequestBody DataInfoEntity move) throws Exception{
		log.debug("---------/task/transfer/save-----------------------");
		// Saves the posted data record through the data service, not the move service, and returns
		// that service's integer result.
		int result = dfs.save(move);
		res.setStatus(200);
		return result;
	}
	
	@RequestMapping(value = "/code/list", method = RequestMethod.POST)
	@ResponseBody
	public Object findCodeList() throws Exception{
		log.debug("---------/findSystemCode-----------------------");
		Map<String,Object> result = codeService.findAll();
		return result;
	}
	
	@RequestMapping(value = "/oracle/extract/log", method = RequestMethod.POST)
	@ResponseBody
	public Object getExtractLog(@RequestParam("rcName") String name,HttpServletRequest req,HttpServletResponse res){
		log.info("---------/oracle/extract/log-------------------");
		// This local map hides the class logger for the rest of the method. It maps rcName to the
		// text of the file named rcName under Configs.EXTRACT_LOG_LOCALTION.
		Map<String,String> log = new HashMap<String, String>();
		log.put(name, FileOperateHelper.fileReader(Configs.EXTRACT_LOG_LOCALTION+name));
		return log;
	}

}
