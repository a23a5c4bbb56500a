/*
 * Spring MVC controller that serves JSON endpoints for settlement flow records (结算流水) under
 * /web/pte/balancelist. Create, update, read, delete and state changes stamp the tenant code where
 * needed and delegate to PteBalancelistService. Paged queries add the order and fuzzy flags and
 * narrow results by member codes, which come from the session or are expanded through UserService
 * lookups of child users. The payment endpoint parses the record code and settlement lines from
 * JSON, loads the record, and hands both to saveOrder. saveOrder builds a one-package, one-line
 * order whose amount is the sum of the settlement payments and submits it through
 * OcService.createOcOrder.
 */
package cn.com.qj.bff.controller.pte;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.domain.pte.PteBalancelistDomain;
import cn.com.qj.bff.domain.pte.PteBalancelistReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.oc.OcService;
import cn.com.qj.bff.service.pte.PteBalancelistService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.DateUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/pte/balancelist", name = "结算流水")
public class PteBalancelistCon extends SpringmvcController {
    /**
     * Prefix for every logger key in this controller, such as
     * "pte.balancelist.con.saveBalancelist".
     */
    private static String CODE = "pte.balancelist.con";

    @Override
    protected String getContext() {
        // Context name this controller reports to the SpringmvcController base class.
        return "balancelist";
    }

    @Autowired
    private PteBalancelistService pteBalancelistService;
    @Autowired
    private UserService userService;
    @Autowired
    private OcContractService ocContractService;
    @Autowired
    private OcService ocService;

    /**
     * Creates a record from request-bound fields and returns the service's result bean; a null
     * domain yields an error bean with message "null".
     */
    @RequestMapping(value = "saveBalancelist.json", name = "增加结算流水")
    @ResponseBody
    public HtmlJsonReBean saveBalancelist(HttpServletRequest request, PteBalancelistDomain pteBalancelistDomain) {
        if (null == pteBalancelistDomain) {
            logger.error(CODE + ".saveBalancelist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant always comes from the request, overwriting any tenantCode the client bound
        // into the domain.
        pteBalancelistDomain.setTenantCode(getTenantCode(request));
        return pteBalancelistService.saveBalancelist(pteBalancelistDomain);
    }

    @RequestMapping(value = "getBalancelist.json", name = "获取结算流水信息")
    @ResponseBody
    public PteBalancelistReDomain getBalancelist(Integer pteBalancelistId) {
        // A missing id returns null rather than an error bean, unlike the write endpoints.
        if (StringUtils.isBlank(pteBalancelistId)) {
            logger.error(CODE + ".getBalancelist", "param is null");
            return null;
        }
        return pteBalancelistService.getBalancelist(pteBalancelistId);
    }

    @RequestMapping(value = "updateBalancelist.json", name = "更新结算流水")
    @ResponseBody
    public HtmlJsonReBean updateBalancelist(HttpServletRequest request, PteBalancelistDomain pteBalancelistDomain) {
        if (null == pteBalancelistDomain) {
            logger.error(CODE + ".updateBalancelist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // As in save, the request's tenant replaces any client-supplied tenantCode before the
        // update.
        pteBalancelistDomain.setTenantCode(getTenantCode(request));
        return pteBalancelistService.updateBalancelist(pteBalancelistDomain);
    }

    @RequestMapping(value = "deleteBalancelist.json", name = "删除结算流水")
    @ResponseBody
    public HtmlJsonReBean deleteBalancelist(Integer pteBalancelistId) {
        if (StringUtils.isBlank(pteBalancelistId)) {
            logger.error(CODE + ".deleteBalancelist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return pteBalancelistService.deleteBalancelist(pteBalancelistId);
    }

    @RequestMapping(value = "queryBalancelistPage.json", name = "查询结算流水分页列表")
    @ResponseBody
    public SupQueryResult<PteBalancelistReDomain> queryBalancelistPage(HttpServletRequest request) {
        // assemMapParam comes from the base class; order and fuzzy are flags read by the paging
        // query in PteBalancelistService.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return pteBalancelistService.queryBalancelistPage(param);
    }

    @RequestMapping(value = "queryBalancelistPageByUser.json", name = "查询分销结算流水分页列表")
    @ResponseBody
    public SupQueryResult<PteBalancelistReDomain> queryBalancelistPageByUser(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        UserSession userSession = getUserSession(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            // Restricts results to rows whose memberCode equals the session user's pcode; this
            // overwrites any memberCode sent by the client.
            param.put("memberCode", userSession.getUserPcode());
        }
        return pteBalancelistService.queryBalancelistPage(param);
    }

    @RequestMapping(value = "queryBalancelistPageByPlat.json", name = "查询分销结算流水分页列表(平台)")
    @ResponseBody
    public SupQueryResult<PteBalancelistReDomain> queryBalancelistPageByPlat(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // memberCode is a comma-separated list, and each code is widened with the users whose
        // userinfoParentCode matches it in this tenant. For example, with "A,B" where A has
        // children X and Y and B has none, reStr becomes "X,Y," and memberCode becomes "A,B,X,Y".
        // If no children are found, memberCode is left as sent.
        Object memberCode = param.get("memberCode");
        String reStr = "";
        if (null != memberCode) {
            List<String> result = Arrays.asList(memberCode.toString().split(","));
            for (String code : result) {
                Map<String, Object> uMap = new HashMap<>();
                uMap.put("userinfoParentCode", code);
                uMap.put("tenantCode", getTenantCode(request));
                uMap.put("fuzzy", true);
                List<UmUserinfoReDomainBean> umUserinfoReDomainBeans = userService.queryUserinfoList(uMap);
                if (ListUtil.isEmpty(umUserinfoReDomainBeans)) {
                    continue;
                }
                for (UmUserinfoReDomainBean umUserinfoReDomainBean : umUserinfoReDomainBeans) {
                    reStr += umUserinfoReDomainBean.getUserinfoCode() + ",";
                }
            }
        }
        if (StringUtils.isNotBlank(reStr)) {
            // Drops the trailing comma added after each child code.
            reStr = reStr.substring(0, reStr.length() - 1);
            param.put("memberCode", memberCode.toString() + "," + reStr);
        }
        return pteBalancelistService.queryBalancelistPage(param);
    }

    @RequestMapping(value = "queryBalancelistPageByMemberCcode.json", name = "查询分销结算流水分页列表(分销商)")
    @ResponseBody
    public SupQueryResult<PteBalancelistReDomain> queryBalancelistPageByMemberCcode(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        UserSession userSession = getUserSession(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            // Same as the ByUser variant, except the session pcode filters on memberBcode rather
            // than memberCode.
            param.put("memberBcode", userSession.getUserPcode());
        }
        return pteBalancelistService.queryBalancelistPage(param);
    }

    /**
     * Collects two groups of users: those whose parent is the session user's pcode and those whose
     * parent is the request's userinfoParentCode. It then runs one paged settlement query over all
     * their codes, limited to balanceType "shsettl" and memberBcode equal to the session pcode.
     * When neither group has users, no query runs and an empty list is returned.
     */
    @RequestMapping(value = "queryBalancelistPageByMemberCcodeOnlyMy.json", name = "查询分销结算流水分页列表(分销商)")
    @ResponseBody
    public SupQueryResult<PteBalancelistReDomain> queryBalancelistPageByMemberCcodeOnlyMy(HttpServletRequest request) {
        logger.debug(CODE + ".queryBalancelistPageByMemberCcodeOnlyMy", "================================查询分销结算流水分页列表(分销商)================================");
        Map<String, Object> param = assemMapParam(request);
        logger.debug(CODE + ".queryBalancelistPageByMemberCcodeOnlyMy", "================================param" + JsonUtil.buildNonEmptyBinder().toJson(param) + "================================");

        UserSession userSession = getUserSession(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        //查询当前登录用户的下级人员
        Map<String, Object> userinfoMap = new HashMap<>();
        userinfoMap.put("userinfoParentCode", getUserSession(request).getUserPcode());
        SupQueryResult<UmUserinfoReDomainBean> userinfoSupQueryResult = userService.queryUserinfoPage(userinfoMap);
        List<UmUserinfoReDomainBean> uiList = new ArrayList<>();
        if (userinfoSupQueryResult != null && userinfoSupQueryResult.getList() != null) {
            uiList = userinfoSupQueryResult.getList();
        }
        //查询请求参数中指定上级的人员
        Map<String, Object> map = new HashMap<>();
        // If the request carries no userinfoParentCode, this puts a null parent into the user
        // query.
        map.put("userinfoParentCode", param.get("userinfoParentCode"));
        SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult = userService.queryUserinfoPage(map);
        List<PteBalancelistReDomain> AllList=new ArrayList<>();
        List<UmUserinfoReDomainBean> userinfoList=new ArrayList<>();
        if(umUserinfoReDomainBeanSupQueryResult!=null&&umUserinfoReDomainBeanSupQueryResult.getList()!=null){
             userinfoList=umUserinfoReDomainBeanSupQueryResult.getList();
        }
        // Users under the request-specified parent come first, followed by the session user's
        // children; duplicates are not removed, so a code can appear twice in memberCodes.
        userinfoList.addAll(uiList);
        //一次查询这些人员的结算流水，总数与分页随之而来
        String memberCodes = "";
        for (int i = 0; i < userinfoList.size(); i++) {
            memberCodes += userinfoList.get(i).getUserinfoCode() + ",";
        }
        // Stays null when no user codes were found; the bean copy below is then skipped.
        SupQueryResult<PteBalancelistReDomain> pteBalancelistReDomainSupQueryResult = null;
        if (StringUtils.isNotBlank(memberCodes)) {
            param.put("memberCode",memberCodes.substring(0, memberCodes.length() - 1));
            param.put("balanceType","shsettl");
            param.put("memberBcode",userSession.getUserPcode());
            pteBalancelistReDomainSupQueryResult = pteBalancelistService.queryBalancelistPage(param);
            if(pteBalancelistReDomainSupQueryResult!=null){
                List<PteBalancelistReDomain> list = pteBalancelistReDomainSupQueryResult.getList();
                AllList.addAll(list);
            }
        }

        // Copies totals and paging fields from the service result, then replaces list and rows
        // with AllList. If the copy throws, the stack trace is printed and only list and rows are
        // set.
        SupQueryResult<PteBalancelistReDomain> supQueryResult=new SupQueryResult<>();
        try {
            if (null != pteBalancelistReDomainSupQueryResult) {
                BeanUtils.copyAllPropertys(supQueryResult,pteBalancelistReDomainSupQueryResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        supQueryResult.setList(AllList);
        supQueryResult.setRows(AllList);
        return supQueryResult;
    }

    @RequestMapping(value = "updateBalancelistState.json", name = "更新结算流水状态")
    @ResponseBody
    public HtmlJsonReBean updateBalancelistState(String pteBalancelistId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(pteBalancelistId)) {
            logger.error(CODE + ".updateBalancelistState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return pteBalancelistService.updateBalancelistState(Integer.valueOf(pteBalancelistId), dataState, oldDataState, null);
    }

    /**
     * 支付结算流水
     */
    @RequestMapping(value = "saveBalancelistToPay.json", name = "支付结算")
    @ResponseBody
    public HtmlJsonReBean saveBalancelistToPay(HttpServletRequest request, String JsonMap, String remark, String ocContractSettlDomainStr) {
        if (StringUtils.isBlank(JsonMap) || StringUtils.isBlank(ocContractSettlDomainStr)) {
            logger.error(CODE + ".saveBalancelistToPay.param", "JsonMap is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        Map parammap = JsonUtil.buildNormalBinder().getJsonToMap(JsonMap, String.class, Object.class);
        if (MapUtil.isEmpty(parammap)) {
            logger.error(CODE + ".saveBalancelistToPay.parammap", "parammap is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        String pteBalancelistCode = (String) parammap.get("pteBalancelistCode");
        if (StringUtils.isBlank(pteBalancelistCode)) {
            logger.error(CODE + ".saveBalancelistToPay.pteBalancelistCode", "pteBalancelistCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        // The record is looked up by code within the request's tenant.
        PteBalancelistReDomain pteBalancelistReDomain = pteBalancelistService.getBalancelistByCode(getTenantCode(request), pteBalancelistCode);
        if (null == pteBalancelistReDomain) {
            logger.error(CODE + ".saveBalancelistToPay.pteBalancelistReDomain", pteBalancelistCode + "=pteBalancelistReDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据异常");
        }
        List<OcContractSettlDomain> ocContractSettlDomainStrList = JsonUtil.buildNormalBinder().getJsonToList(ocContractSettlDomainStr, OcContractSettlDomain.class);
        if (ListUtil.isEmpty(ocContractSettlDomainStrList)) {
            logger.error(CODE + ".saveBalancelistToPay.list", ocContractSettlDomainStr + "=list is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据异常1");
        }
        return saveOrder(request, parammap, remark, pteBalancelistReDomain, ocContractSettlDomainStrList);
    }

    /**
     * Standalone entry point that prints the first ten characters of a fixed ISO-8601 instant
     * string, and the result of parsing its first eleven characters with the yyyy-MM-dd pattern.
     */
    public static void main(String[] args) {
        String data = "2024-04-21T16:00:00.000Z";
        System.out.println(data.substring(0, 10));
        System.out.println(DateUtil.getDateToString(data.substring(0, 11), "yyyy-MM-dd"));
    }

    /**
     * Turns one settlement record and its settlement lines into an order request for OcService. On
     * success it returns the service's bean with dataObj replaced by a summary map. Null or empty
     * inputs, or a missing login session, return an error bean before anything is built.
     */
    private HtmlJsonReBean saveOrder(HttpServletRequest request, Map parammap, String remark, PteBalancelistReDomain pteBalancelistReDomain, List<OcContractSettlDomain> ocContractSettlDomainStrList) {
        if (null == pteBalancelistReDomain || MapUtil.isEmpty(parammap)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (ListUtil.isEmpty(ocContractSettlDomainStrList)) {
            logger.error(CODE + ".saveOrder.list");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据异常1");
        }
        UserSession loginUserSession = getUserSession(request);
        if (null == loginUserSession) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The order is placed under a fresh session. Tenant, user code and name come from the
        // logged-in user, while the pcode, company name and parent code and name are taken from
        // the record's memberB and memberM fields.
        UserSession userSession = new UserSession();
        userSession.setTenantCode(loginUserSession.getTenantCode());
        userSession.setUserCode(loginUserSession.getUserCode());
        userSession.setUserName(loginUserSession.getUserName());

        OrderDomain orderDomain = new OrderDomain();
        // The literal "49" is used as both the settings lookup key and the contract type of the
        // order.
        String shoppingType = "49";
        Map<String, Object> map = new HashMap<>();
        userSession.setUserPcode(pteBalancelistReDomain.getMemberBcode());
        userSession.setMerberCompname(pteBalancelistReDomain.getMemberBname());
        userSession.setUserinfoParentCode(pteBalancelistReDomain.getMemberMcode());
        userSession.setUserinfoParentName(pteBalancelistReDomain.getMemberMname());
        // If no setting is found, contractBlance and contractPmode stay unset on the order and are
        // absent from the returned map.
        TypeBean typeBean = ocService.getOcSetting(shoppingType, pteBalancelistReDomain.getTenantCode(), getProappCode(request), pteBalancelistReDomain.getGoodsClass(), pteBalancelistReDomain.getChannelCode());
        if (null != typeBean) {
            orderDomain.setContractBlance(typeBean.getBlance());
            orderDomain.setContractPmode(typeBean.getPmode());
            map.put("contractBlance", typeBean.getBlance());
            map.put("contractPmode", typeBean.getPmode());
        }
        orderDomain.setContractRemark(remark);
        orderDomain.setContractType(shoppingType);
        orderDomain.setContractTypepro("01");
        orderDomain.setGoodsReceiptPhone("");
        // The record's code is stored as the order's contractNbillcode, which ties the order back
        // to the settlement record.
        orderDomain.setContractNbillcode(pteBalancelistReDomain.getBalancelistCode());
        // The channel of the order is taken from the record's memberM code and name, not from the
        // record's channelCode used in the settings lookup above.
        orderDomain.setChannelCode(pteBalancelistReDomain.getMemberMcode());
        orderDomain.setChannelName(pteBalancelistReDomain.getMemberMname());
        orderDomain.setGoodsClass(pteBalancelistReDomain.getGoodsClass());
        // A blank contractPaydate means now. A value ending in "Z" is parsed as an Instant and
        // converted to a local date in the JVM's default zone, so 16:00 UTC becomes the next
        // calendar day in a UTC+8 zone. Any other value is cut to its first ten characters and
        // parsed as yyyy-MM-dd, so inputs shorter than ten characters throw.
        String data = (String) parammap.get("contractPaydate");
        if (StringUtils.isBlank(data)) {
            orderDomain.setContractPaydate(new Date());
        } else {
            if (data.endsWith("Z")) {
                data = Instant.parse(data).atZone(ZoneId.systemDefault()).toLocalDate().toString();
            }
            orderDomain.setContractPaydate(DateUtil.getDateToString(data.substring(0, 10), "yyyy-MM-dd"));
        }
        // Sums the payment amount of every settlement line. A null amount is written back as zero,
        // so the lines sent with the order carry zero as well. For example, 100.00, null and 20.50
        // give 120.50.
        BigDecimal amt = BigDecimal.ZERO;
        //结算账单
        for (OcContractSettlDomain ocContractSettlDomain : ocContractSettlDomainStrList) {
            if (null == ocContractSettlDomain.getContractSettlPmoney()) {
                ocContractSettlDomain.setContractSettlPmoney(BigDecimal.ZERO);
            }
            amt = amt.add(ocContractSettlDomain.getContractSettlPmoney());
        }
        orderDomain.setOcContractSettlList(ocContractSettlDomainStrList);

        // The order always has exactly one package holding exactly one goods line.
        List<PackageDomain> packageList = new ArrayList<>();
        orderDomain.setPackageList(packageList);
        PackageDomain packageDomain = new PackageDomain();
        packageList.add(packageDomain);

        List<OcContractGoodsDomain> contractGoodsList = new ArrayList<>();
        packageDomain.setContractGoodsList(contractGoodsList);
        OcContractGoodsDomain ocContractGoodsDomain = new OcContractGoodsDomain();
        contractGoodsList.add(ocContractGoodsDomain);
        // Price, money and inmoney are all set to the settlement sum with a quantity of one, so
        // the line total equals amt.
        ocContractGoodsDomain.setContractGoodsGtype("10");
        ocContractGoodsDomain.setAppmanageIcode(getProappCode(request));
        ocContractGoodsDomain.setContractGoodsInmoney(amt);
        ocContractGoodsDomain.setContractGoodsMoney(amt);
        ocContractGoodsDomain.setContractGoodsPrice(amt);
        ocContractGoodsDomain.setGoodsCamount(BigDecimal.ONE);
        ocContractGoodsDomain.setGoodsNum(BigDecimal.ONE);
        ocContractGoodsDomain.setGoodsName(pteBalancelistReDomain.getBusinessDes());
        // The settlement record's code serves as the goods code and number and the SKU code and
        // number; its businessDes serves as both goods and SKU name.
        ocContractGoodsDomain.setGoodsNo(pteBalancelistReDomain.getBalancelistCode());
        ocContractGoodsDomain.setGoodsCode(pteBalancelistReDomain.getBalancelistCode());
        ocContractGoodsDomain.setSkuCode(pteBalancelistReDomain.getBalancelistCode());
        ocContractGoodsDomain.setSkuNo(pteBalancelistReDomain.getBalancelistCode());
        ocContractGoodsDomain.setSkuName(pteBalancelistReDomain.getBusinessDes());
        ocContractGoodsDomain.setMemberBcode(pteBalancelistReDomain.getMemberBcode());
        ocContractGoodsDomain.setMemberBname(pteBalancelistReDomain.getMemberBname());
        ocContractGoodsDomain.setMemberCode(pteBalancelistReDomain.getMemberCode());
        ocContractGoodsDomain.setMemberName(pteBalancelistReDomain.getMemberName());
        ocContractGoodsDomain.setMemberMcode(pteBalancelistReDomain.getMemberMcode());
        ocContractGoodsDomain.setMemberMname(pteBalancelistReDomain.getMemberMname());
        // Channel fields on the line mirror the order's, taken from memberM rather than the
        // record's channelCode.
        ocContractGoodsDomain.setChannelCode(pteBalancelistReDomain.getMemberMcode());
        ocContractGoodsDomain.setChannelName(pteBalancelistReDomain.getMemberMname());
        ocContractGoodsDomain.setGoodsClass(pteBalancelistReDomain.getGoodsClass());

        List<OrderDomain> orderDomainList = new ArrayList<>();
        orderDomainList.add(orderDomain);
        // The response map now holds contractType, plus contractBlance and contractPmode when a
        // setting was found.
        map.put("contractType", shoppingType);
        // Submits a single-order list; the final argument is always null here.
        HtmlJsonReBean htmlJsonReBean = ocService.createOcOrder(orderDomainList, shoppingType, userSession, getProappCode(request), getOauthEnvCode(request), null);
        // On success, dataObj (the created bill code) moves into the map under contractBillcode,
        // together with dataBmoney set to the summed amount. On failure, the service's bean is
        // returned as is, which may be null.
        if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
            map.put("dataBmoney", amt);
            map.put("contractBillcode", htmlJsonReBean.getDataObj());
            htmlJsonReBean.setDataObj(map);
            return htmlJsonReBean;
        }
        return htmlJsonReBean;
    }

}
