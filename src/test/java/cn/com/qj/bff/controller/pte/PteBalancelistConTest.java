/*
 * Drives the balancelist web endpoints through MockMvc against the full Spring context and checks
 * the JSON replies. Records saved by one test stay in the application context shared by the whole
 * class, so each query test narrows by codes or businessDes values that only it saves. OcService
 * is a spy, so orders still go through the registered bean while the pay test checks what it was
 * handed.
 */
package cn.com.qj.bff.controller.pte;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.verify;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.com.qj.bff.service.oc.OcService;

import com.jayway.jsonpath.JsonPath;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Instant;
import java.util.Date;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

@SpringBootTest
@AutoConfigureMockMvc
class PteBalancelistConTest {
    @Autowired
    private MockMvc mvc;
    @SpyBean
    private OcService ocService;

    // signed in through the stand-in's headers as a user of tenant T1, or signed out when userPcode is null
    private ResultActions call(String userPcode, String url, String... params) throws Exception {
        MockHttpServletRequestBuilder request = post("/web/pte/balancelist/" + url);
        if (null != userPcode) {
            request.header("tenantCode", "T1").header("userCode", "admin").header("userPcode", userPcode);
        }
        // params are name-value pairs; an odd count throws ArrayIndexOutOfBoundsException on the
        // last name.
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return mvc.perform(request);
    }

    private String save(String... params) throws Exception {
        // Reads the save reply's dataObj, the new record's id, as text ready to post back as
        // pteBalancelistId.
        return JsonPath.read(call("P0", "saveBalancelist.json", params).andReturn().getResponse().getContentAsString(), "$.dataObj").toString();
    }

    private ResultActions get(String id) throws Exception {
        return call("P0", "getBalancelist.json", "pteBalancelistId", id);
    }

    private void listed(ResultActions result, String... codes) throws Exception {
        // contains matches the whole list in order, so an extra, missing or reordered record
        // fails; callers give the codes newest first.
        result.andExpect(jsonPath("$.list[*].balancelistCode", contains(codes)));
    }

    /**
     * The posted tenantCode other must give way to the session tenant T1, and a record saved
     * without dataState starts at 0.
     */
    @Test
    void saveStoresUnderSignedInTenant() throws Exception {
        get(save("balancelistCode", "S", "tenantCode", "other")).andExpect(jsonPath("$.tenantCode").value("T1")).andExpect(jsonPath("$.dataState").value(0));
    }

    @Test
    void updateKeepsFieldsNotPosted() throws Exception {
        String id = save("balancelistCode", "U", "memberCode", "M1");
        // Posts only the id and memberCode, so memberCode must go from M1 to M2 while the unposted
        // balancelistCode stays U.
        call("P0", "updateBalancelist.json", "pteBalancelistId", id, "memberCode", "M2");
        get(id).andExpect(jsonPath("$.memberCode").value("M2")).andExpect(jsonPath("$.balancelistCode").value("U"));
    }

    @Test
    void deleteRemovesRecord() throws Exception {
        String id = save("balancelistCode", "D");
        // A removed record, like any id without a record, reads back as an empty body.
        call("P0", "deleteBalancelist.json", "pteBalancelistId", id).andExpect(jsonPath("$.success").value(true));
        get(id).andExpect(content().string(""));
    }

    @Test
    void blankIdsAreRefused() throws Exception {
        get("").andExpect(content().string(""));
        // A request with no pteBalancelistId, and the next one with a blank id, must both answer
        // success false.
        call("P0", "deleteBalancelist.json").andExpect(jsonPath("$.success").value(false));
        call("P0", "updateBalancelistState.json", "pteBalancelistId", " ").andExpect(jsonPath("$.success").value(false));
    }

    @Test
    void queryPagesNarrowedRecordsNewestFirst() throws Exception {
        // Q1 to Q3 share businessDes page and Q4 has none, so the query matches three records.
        for (String code : new String[] {"Q1", "Q2", "Q3"}) {
            save("balancelistCode", code, "businessDes", "page");
        }
        save("balancelistCode", "Q4");
        // The matches listed newest first are Q3, Q2, Q1; page 1 with 2 rows keeps Q3 and Q2,
        // while total still counts all 3.
        listed(call("P0", "queryBalancelistPage.json", "businessDes", "page", "page", "1", "rows", "2").andExpect(jsonPath("$.total").value(3)), "Q3", "Q2");
    }

    @Test
    void queryByUserAndByMemberCcodeNarrowToSignedInUser() throws Exception {
        // MC holds the signed-in code ME as memberCode and MB holds it as memberBcode; each holds
        // X in the other field.
        save("balancelistCode", "MC", "memberCode", "ME", "memberBcode", "X");
        save("balancelistCode", "MB", "memberCode", "X", "memberBcode", "ME");
        // Signed in as ME, the ByUser query for memberBcode X may return only MC, and the
        // ByMemberCcode query for memberCode X only MB. Each endpoint therefore narrows the
        // unposted field to the userPcode, and a record of another test with memberCode X, if
        // saved earlier, must stay out.
        listed(call("ME", "queryBalancelistPageByUser.json", "memberBcode", "X"), "MC");
        listed(call("ME", "queryBalancelistPageByMemberCcode.json", "memberCode", "X"), "MB");
    }

    @Test
    void queryByPlatAddsUsersUnderGivenMembers() throws Exception {
        // Expects the userinfo data to place U21 under P2 and U11 elsewhere. Querying memberCode
        // P2 must also return records of P2's users, so PL-child joins PL-parent, newest first,
        // while PL-other stays out.
        save("balancelistCode", "PL-parent", "memberCode", "P2", "businessDes", "plat");
        save("balancelistCode", "PL-child", "memberCode", "U21", "businessDes", "plat");
        save("balancelistCode", "PL-other", "memberCode", "U11", "businessDes", "plat");
        listed(call("P0", "queryBalancelistPageByPlat.json", "memberCode", "P2", "businessDes", "plat"), "PL-child", "PL-parent");
    }

    @Test
    void queryOnlyMyListsShsettlOfUsersUnderSignedInAndRequestedParent() throws Exception {
        // Signed in as P1 and asking for parent P2, a record must be shsettl, carry memberBcode P1
        // and belong to a user under P1 or P2. O-type fails on type, O-bcode on memberBcode and
        // O-stranger on memberCode X.
        save("balancelistCode", "O-own", "memberCode", "U11", "memberBcode", "P1", "balanceType", "shsettl");
        save("balancelistCode", "O-requested", "memberCode", "U21", "memberBcode", "P1", "balanceType", "shsettl");
        save("balancelistCode", "O-type", "memberCode", "U12", "memberBcode", "P1", "balanceType", "other");
        save("balancelistCode", "O-bcode", "memberCode", "U12", "memberBcode", "P2", "balanceType", "shsettl");
        save("balancelistCode", "O-stranger", "memberCode", "X", "memberBcode", "P1", "balanceType", "shsettl");
        // Newest first, O-requested with user U21 comes before O-own with user U11.
        listed(call("P1", "queryBalancelistPageByMemberCcodeOnlyMy.json", "userinfoParentCode", "P2"), "O-requested", "O-own");
        // one page of the records of all those users, and their total
        listed(call("P1", "queryBalancelistPageByMemberCcodeOnlyMy.json", "userinfoParentCode", "P1", "page", "1", "rows", "1").andExpect(jsonPath("$.total").value(1)), "O-own");
    }

    @Test
    void stateChangesOnlyFromOldState() throws Exception {
        String id = save("balancelistCode", "ST");
        // oldDataState 2 does not match the stored 0, so the state must stay 0; the next call
        // names the right old state and moves it to 1.
        call("P0", "updateBalancelistState.json", "pteBalancelistId", id, "dataState", "1", "oldDataState", "2");
        get(id).andExpect(jsonPath("$.dataState").value(0));
        call("P0", "updateBalancelistState.json", "pteBalancelistId", id, "dataState", "1", "oldDataState", "0");
        get(id).andExpect(jsonPath("$.dataState").value(1));
    }

    @Test
    void payCreatesOrderOfSettlementSum() throws Exception {
        // Saved first, under tenant T1, so the pay call can find PAY.
        save("balancelistCode", "PAY");
        // in a zone ahead of UTC, the order is paid on the local day of the UTC timestamp sent
        TimeZone zone = TimeZone.getDefault();
        // TimeZone.setDefault changes the whole JVM. Asia/Shanghai is UTC+8, so 16:00Z on 21 April
        // is local midnight of 22 April.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // The entries sum to 10.5 + 2 + nothing for the empty third one, giving 12.5 as
            // dataBmoney; the unknown field x must not stop the list from being read.
            call("P0", "saveBalancelistToPay.json", "JsonMap", "{\"pteBalancelistCode\":\"PAY\",\"contractPaydate\":\"2024-04-21T16:00:00.000Z\"}",
                    "ocContractSettlDomainStr", "[{\"contractSettlPmoney\":10.5,\"x\":1},{\"contractSettlPmoney\":2},{}]")
                    .andExpect(jsonPath("$.dataObj.dataBmoney").value(12.5)).andExpect(jsonPath("$.dataObj.contractType").value("49"))
                    .andExpect(jsonPath("$.dataObj.contractPmode").value("1")).andExpect(jsonPath("$.dataObj.contractBillcode").isNotEmpty());
            // Local midnight of 22 April in Shanghai is the same instant as 16:00Z on 21 April, so
            // the first order must carry exactly the sent timestamp.
            verify(ocService).createOcOrder(argThat(orders -> Date.from(Instant.parse("2024-04-21T16:00:00Z")).equals(orders.get(0).getContractPaydate())), any(), any(), any(), any(), any());
        } finally {
            // Restores the previous default zone for the tests that follow, even when an
            // expectation above fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    void payRefusesEmptyOrUnknownInput() throws Exception {
        // Blank, unparsable and code-less JsonMap texts share one message, an unknown code gives a
        // second, and a known code with an empty settlement list gives a third.
        String[][] cases = {{"", "[{}]", "参数为空"}, {"not json", "[{}]", "参数为空"}, {"{\"a\":1}", "[{}]", "参数为空"},
            {"{\"pteBalancelistCode\":\"none\"}", "[{}]", "数据异常"}, {"{\"pteBalancelistCode\":\"PAID\"}", "[]", "数据异常1"}};
        // PAID must exist so the last case gets past the code lookup and fails on its empty
        // settlement list.
        save("balancelistCode", "PAID");
        for (String[] c : cases) {
            call("P0", "saveBalancelistToPay.json", "JsonMap", c[0], "ocContractSettlDomainStr", c[1]).andExpect(jsonPath("$.msg").value(c[2]));
        }
        // signed out, the record of no tenant is found, but no order is made without a signed-in user
        call(null, "saveBalancelist.json", "balancelistCode", "ANON");
        // jsonPath compares msg with the four-letter text null, so a JSON null would not match.
        call(null, "saveBalancelistToPay.json", "JsonMap", "{\"pteBalancelistCode\":\"ANON\"}", "ocContractSettlDomainStr", "[{}]")
                .andExpect(jsonPath("$.msg").value("null"));
    }

    @Test
    void mainPrintsDayAndParsedDate() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures what main prints; the stream is put back in finally so a throwing main still
        // leaves System.out restored.
        System.setOut(new PrintStream(printed));
        try {
            PteBalancelistCon.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // The output must open with the day text 2024-04-21 and hold a Date.toString of local
        // midnight of 21 April, whose text reads Apr 21 00:00:00.
        assertThat(printed.toString()).startsWith("2024-04-21").contains("Apr 21 00:00:00");
    }
}
