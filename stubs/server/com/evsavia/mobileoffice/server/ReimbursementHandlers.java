// Office-server stand-in: reimbursement booking (预约报销) and the accountant desk (报销处理).
package com.evsavia.mobileoffice.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A booking is one entry of reimbursement_bookings: the booker (appointmentCode, the user code), the
 * accountant who handles it (accountantPersonId), the bills (invoicesType "差旅费(3,1);交通费(2,0)"), the
 * minutes they take (dealDuration), the start (appointmentDuration "yyyy-MM-dd HH:mm", none for an extra
 * number not yet approved) and its state: 10000009 booked, 10000015 extra number waiting for approval,
 * and the finished states 10000010 handled, 10000011 rescheduled, 10000012 missed, 10000013 transferred,
 * 10000014 cancelled, 10000016 not reimbursed. A rescheduled or transferred booking is finished and a new
 * booked one takes its place. Bookings are made in the mornings (dayStart to dayEnd of
 * reimbursement_settings) of the next five working days; each starts where the accountant's last booking
 * of that day ends. Seeded bookings give their day as "day" (working days from today) and "time".
 */
public class ReimbursementHandlers implements Handlers {
    private static final String BOOKINGS = "reimbursement_bookings";
    private static final String ACCOUNTANTS = "reimbursement_accountants";
    private static final String PEOPLE = "reimbursement_users";
    private static final String BOOKED = "10000009";
    private static final String PLUS_WAITING = "10000015";
    private static final List<String> FINISHED = Arrays.asList("10000010", "10000011", "10000012", "10000013", "10000014", "10000016");
    private static final String[] WEEKS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private static final Pattern BILL = Pattern.compile("([^;(]+)\\((\\d+),(\\d+)\\)");

    private Store store;
    private JSONObject settings;
    private int nextId;

    @Override
    public void install(OfficeServer server) {
        store = server.store();
        settings = store.object("reimbursement_settings");
        List<LocalDate> days = workingDays();
        for (Object entry : store.list(BOOKINGS)) {
            JSONObject booking = (JSONObject) entry;
            nextId = Math.max(nextId, booking.getIntValue("appointmentReimbursementId"));
            if (booking.containsKey("day")) {
                int day = booking.getIntValue("day");
                LocalDate date = day >= 0 ? days.get(day) : workingDayBefore(-day);
                booking.put("appointmentDuration", date + " " + booking.remove("time"));
                booking.remove("day");
            }
        }
        server.on("/mo/tblappointment.gsp", this::personType);
        server.on("/mo/appointmentuserinfo.gsp", this::bookInfo);
        server.on("/mo/getdealtime.gsp", this::dealTime);
        server.on("/mo/getappointmentduration.gsp", this::freeSlot);
        server.on("/mo/appointmentinsert.gsp", this::book);
        server.on("/mo/appointmentlistpending.gsp", this::myWaiting);
        server.on("/mo/appointmentlistfinish.gsp", this::myFinished);
        server.on("/mo/mo/appointmentreimbursement/userCancelButton.gsp", this::userCancel);
        server.on("/mo/appointmentxiangqing.gsp", this::detail);
        server.on("/mo/lookupaccountantperson.gsp", this::accountantCard);
        server.on("/mo/appointmentmanagelist.gsp", this::queue);
        server.on("/mo/appointmentmanagelistfinishstate.gsp", this::finishedByState);
        server.on("/mo/jiaohaochuli.gsp", request -> act(request, "10000010", "叫号成功"));
        server.on("/mo/mo/appointmentreimbursement/skipNumber.gsp", request -> act(request, "10000012", "过号成功"));
        server.on("/mo/mo/appointmentreimbursement/cancelButton.gsp", request -> act(request, "10000014", "取消成功"));
        server.on("/mo/mo/appointmentreimbursement/updateSkipNumberRearrangement.gsp", this::reschedule);
        server.on("/mo/sublicensepage.gsp", this::otherAccountants);
        server.on("/mo/sublicense.gsp", this::transfer);
        server.on("/mo/plusapproval.gsp", this::plusApproval);
    }

    /** The app's envelope: errorCode "0000" and data. */
    private static Reply data(Object data) {
        JSONObject result = Reply.result("0000", "成功");
        result.put("data", data);
        return Reply.json(result);
    }

    /** The outcome of an action (CommonResponseBean, SendBookInfoResult): dataCode "0" done, else not. */
    private static Reply outcome(String dataCode, String dataMessage) {
        JSONObject result = new JSONObject(true);
        result.put("dataCode", dataCode);
        result.put("dataMessage", dataMessage);
        return data(result);
    }

    /** tblappointment.gsp: personType "1" accountant, "2" has a waiting booking, "0" may book; the window when closed. */
    private synchronized Reply personType(ServerRequest request) {
        String userCode = request.param("appointmentUserCode");
        if (store.find("users", "usercode", userCode) == null) {
            return Reply.json(Reply.result("9001", "用户不存在"));
        }
        JSONObject bean = new JSONObject(true);
        boolean waiting = false;
        for (JSONObject booking : bookings()) {
            waiting |= userCode.equals(booking.getString("appointmentCode")) && isWaiting(booking);
        }
        bean.put("personType", store.find(ACCOUNTANTS, "accountantPersonCode", userCode) != null ? "1" : waiting ? "2" : "0");
        bean.put("startDate", isOpen() ? "" : settings.getString("openFrom"));
        bean.put("endDate", isOpen() ? "" : settings.getString("openTo"));
        return data(bean);
    }

    /** appointmentuserinfo.gsp: the booker, the accountant (and who stands in), the bill kinds and the five days. */
    private synchronized Reply bookInfo(ServerRequest request) {
        String userCode = request.param("appointmentUserCode");
        JSONObject person = store.find(PEOPLE, "userCode", userCode);
        JSONObject info = new JSONObject(true);
        if (person == null) {
            info.put("dataMessage", "您没有对应的稽核会计，不能预约报销");
            return data(info);
        }
        JSONObject accountant = accountant(person.getString("accountantCode"));
        JSONObject standIn = accountant(accountant.getString("sublicense"));
        info.put("name", store.find("users", "usercode", userCode).getString("name"));
        for (String key : new String[]{"departmentName", "departmentCode", "institutionName", "institutionCode", "cellphone", "telephone"}) {
            info.put(key, person.getString(key));
        }
        info.put("accountantName", accountant.getString("name"));
        info.put("accountantCode", accountant.getString("accountantPersonCode"));
        info.put("sublicenseAccountantName", standIn == null ? "" : standIn.getString("name"));
        info.put("sublicenseAccountantCode", standIn == null ? "" : standIn.getString("accountantPersonCode"));
        info.put("invoicesTypeName", settings.getString("invoicesTypeName"));
        info.put("dataMessage", "");
        String handler = (standIn == null ? accountant : standIn).getString("accountantPersonCode");
        List<LocalDate> days = workingDays();
        for (int i = 0; i < days.size(); i++) {
            info.put(String.valueOf(i + 1), freeFrom(handler, days.get(i)).isBefore(time("dayEnd")) ? "可选" : "已满");
        }
        return data(info);
    }

    /** getdealtime.gsp: minutes for the bills, per kind 5 plus 2 a bill and 1 an attachment. */
    private Reply dealTime(ServerRequest request) {
        int minutes = dealMinutes(request.param("invoiceTypeName"));
        if (minutes <= 0) {
            return Reply.json(Reply.result("9004", "票据信息有误"));
        }
        JSONObject result = new JSONObject();
        result.put("dealSumTime", String.valueOf(minutes));
        return data(result);
    }

    static int dealMinutes(String bills) {
        int minutes = 0;
        Matcher m = BILL.matcher(bills == null ? "" : bills);
        while (m.find()) {
            minutes += 5 + 2 * Integer.parseInt(m.group(2)) + Integer.parseInt(m.group(3));
        }
        return minutes;
    }

    /** getappointmentduration.gsp: the slot on clickDate after the accountant's last booking, or why there is none. */
    private synchronized Reply freeSlot(ServerRequest request) {
        LocalDate date = LocalDate.parse(request.param("clickDate"));
        int minutes = Integer.parseInt(request.param("dealDuration"));
        LocalTime start = freeFrom(request.param("accountantCode"), date);
        JSONObject slot = new JSONObject(true);
        if (start.plusMinutes(minutes).isAfter(time("dayEnd"))) {
            slot.put("errorMessage", "该日剩余可预约时间不足" + minutes + "分钟，请选择其他日期");
            return data(slot);
        }
        slot.put("startDuration", date + " 上午" + start);
        slot.put("endDuration", date + " 上午" + start.plusMinutes(minutes));
        slot.put("errorMessage", "");
        return data(slot);
    }

    /** appointmentinsert.gsp: a booking (or an extra number) with the accountant who stands in, if any. */
    private synchronized Reply book(ServerRequest request) {
        if (!isOpen()) {
            return outcome("1", "当前不在预约时间内");
        }
        String stand = request.param("params.sublicenseAccountantPersonId");
        String handler = stand == null || stand.isEmpty() ? request.param("params.accountantPersonId") : stand;
        String start = request.param("params.appointmentDuration");
        int minutes = Integer.parseInt(request.param("params.dealDuration"));
        if (start != null && !isFree(handler, start, minutes)) {
            return outcome("1", "该时间段已被预约，请重新选择");
        }
        JSONObject booking = new JSONObject(true);
        for (String key : new String[]{"appointmentCode", "appointmentName", "appointmentInstitution", "appointmentDepartment",
                "appointmentCellphone", "appointmentTelephone", "invoicesType", "dealDuration", "state", "queuState", "plustecken",
                "plusteckenReason", "appointmentUserId", "comment"}) {
            booking.put(key, request.param("params." + key));
        }
        JSONObject person = store.find(PEOPLE, "userCode", booking.getString("appointmentCode"));
        booking.put("departmentName", person == null ? "" : person.getString("departmentName"));
        booking.put("institutionName", person == null ? "" : person.getString("institutionName"));
        booking.put("accountantPersonId", handler);
        booking.put("appointmentDuration", start);
        store.list(BOOKINGS).add(withNewCode(booking));
        return outcome("0", "预约成功");
    }

    /** appointmentlistpending.gsp: the user's bookings of today (with the queue before them), of other days, and extra numbers. */
    private synchronized Reply myWaiting(ServerRequest request) {
        String userCode = request.param("appointmentUserCode");
        JSONArray today = new JSONArray();
        JSONArray other = new JSONArray();
        JSONArray plus = new JSONArray();
        for (JSONObject booking : bookings()) {
            if (!userCode.equals(booking.getString("appointmentCode")) || !isWaiting(booking)) {
                continue;
            }
            JSONObject shown = shown(booking);
            shown.put("isCancel", "1");
            if (PLUS_WAITING.equals(booking.getString("state"))) {
                plus.add(shown);
            } else if (date(booking).equals(LocalDate.now())) {
                shown.put("rowNumber", String.valueOf(queueBefore(booking)));
                today.add(shown);
            } else {
                other.add(shown);
            }
        }
        JSONObject lists = new JSONObject(true);
        lists.put("appointmentTodayList", today);
        lists.put("appointmentNotTodayList", other);
        lists.put("appointmentPlusNotApproveList", plus);
        return data(lists);
    }

    /** appointmentlistfinish.gsp: the user's finished bookings, latest first, a page at a time. */
    private synchronized Reply myFinished(ServerRequest request) {
        String userCode = request.param("appointmentUserCode");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject booking : bookings()) {
            if (userCode.equals(booking.getString("appointmentCode")) && FINISHED.contains(booking.getString("state"))) {
                found.add(booking);
            }
        }
        return data(page(found, request, true));
    }

    /** userCancelButton.gsp: the booker takes back a waiting booking. */
    private synchronized Reply userCancel(ServerRequest request) {
        JSONObject booking = store.find(BOOKINGS, "appointmentReimbursementCode", request.param("appointmentReimbursementCode"));
        if (booking == null || !isWaiting(booking) || !booking.getString("appointmentCode").equals(request.param("appointment_user_id"))) {
            return outcome("2", "该预约不能取消");
        }
        booking.put("state", "10000014");
        return outcome("0", "取消成功");
    }

    /** appointmentxiangqing.gsp: one booking. */
    private synchronized Reply detail(ServerRequest request) {
        JSONObject booking = store.find(BOOKINGS, "appointmentReimbursementCode", request.param("appointmentReimbursementCode"));
        return booking == null ? Reply.json(Reply.result("9002", "预约不存在")) : data(shown(booking));
    }

    /** lookupaccountantperson.gsp: an accountant's card. */
    private Reply accountantCard(ServerRequest request) {
        JSONObject accountant = accountant(request.param("accountantPersonCode"));
        if (accountant == null) {
            return Reply.json(Reply.result("9002", "会计不存在"));
        }
        JSONObject card = new JSONObject(true);
        for (String key : new String[]{"name", "telephone", "floor", "unitClamp"}) {
            card.put(key, accountant.getString(key));
        }
        return data(card);
    }

    /** appointmentmanagelist.gsp: the accountant's queue (type 1), extra numbers to approve (2), finished bookings (3). */
    private synchronized Reply queue(ServerRequest request) {
        String accountant = request.param("params.accountantCode");
        String type = request.param("params.type");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject booking : bookings()) {
            String state = booking.getString("state");
            if (accountant.equals(booking.getString("accountantPersonId")) && ("1".equals(type) ? BOOKED.equals(state)
                    : "2".equals(type) ? PLUS_WAITING.equals(state) : FINISHED.contains(state))) {
                found.add(booking);
            }
        }
        return data(page(found, request, "3".equals(type)));
    }

    /** appointmentmanagelistfinishstate.gsp: the accountant's finished bookings in one state. */
    private synchronized Reply finishedByState(ServerRequest request) {
        String accountant = request.param("params.accountantCode");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject booking : bookings()) {
            if (accountant.equals(booking.getString("accountantPersonId")) && request.param("params.state").equals(booking.getString("state"))) {
                found.add(booking);
            }
        }
        return data(page(found, request, true));
    }

    /** Call, skip or cancel a booking of the queue: it is finished in state. */
    private synchronized Reply act(ServerRequest request, String state, String done) {
        JSONObject booking = store.find(BOOKINGS, "appointmentReimbursementCode", request.param("appointmentReimbursementCode"));
        if (booking == null || !BOOKED.equals(booking.getString("state"))) {
            return outcome("1", "该预约已处理");
        }
        booking.put("state", state);
        return outcome("0", done);
    }

    /** updateSkipNumberRearrangement.gsp: a missed booking booked again at appointmentDuration. */
    private synchronized Reply reschedule(ServerRequest request) {
        JSONObject booking = store.find(BOOKINGS, "appointmentReimbursementCode", request.param("appointmentReimbursementCode"));
        if (booking == null || !"10000012".equals(booking.getString("state"))) {
            return outcome("1", "只有已过号的预约可以重排");
        }
        rebook(booking, "10000011", booking.getString("accountantPersonId"), request.param("appointmentDuration"));
        return outcome("0", "重排成功");
    }

    /** sublicensepage.gsp: the accountants a booking may go to. */
    private synchronized Reply otherAccountants(ServerRequest request) {
        JSONObject booking = store.find(BOOKINGS, "appointmentReimbursementCode", request.param("appointmentReimbursementCode"));
        if (booking == null) {
            return Reply.json(Reply.result("9002", "预约不存在"));
        }
        JSONArray others = new JSONArray();
        for (Object entry : store.list(ACCOUNTANTS)) {
            JSONObject accountant = (JSONObject) entry;
            if (!accountant.getString("accountantPersonCode").equals(booking.getString("accountantPersonId"))) {
                JSONObject other = new JSONObject(true);
                other.put("name", accountant.getString("name"));
                other.put("accountantPersonCode", accountant.getString("accountantPersonCode"));
                others.add(other);
            }
        }
        JSONObject result = new JSONObject();
        result.put("accountantList", others);
        return data(result);
    }

    /** sublicense.gsp: a queued booking handed to another accountant, at the same time. */
    private synchronized Reply transfer(ServerRequest request) {
        JSONObject booking = store.find(BOOKINGS, "appointmentReimbursementCode", request.param("appointmentReimbursementCode"));
        if (accountant(request.param("accountantCode")) == null) {
            return outcome("1", "会计不存在");
        }
        if (booking == null || !BOOKED.equals(booking.getString("state"))) {
            return outcome("1", "该预约已处理");
        }
        rebook(booking, "10000013", request.param("accountantCode"), booking.getString("appointmentDuration"));
        return outcome("0", "转授权成功");
    }

    /** plusapproval.gsp: an extra number agreed (10000001, booked at newAppointmentTime; dataCode "0") or refused (cancelled; "1"). */
    private synchronized Reply plusApproval(ServerRequest request) {
        JSONObject booking = store.find(BOOKINGS, "appointmentReimbursementCode", request.param("appointmentReimbursementCode"));
        if (booking == null || !PLUS_WAITING.equals(booking.getString("state"))) {
            return Reply.json(Reply.result("9002", "该加号已审批"));
        }
        if (!"10000001".equals(request.param("plusApprovalResult"))) {
            booking.put("state", "10000014");
            return outcome("1", "不同意加号");
        }
        String time = request.param("newAppointmentTime");
        if (time == null || time.isEmpty()) {
            return Reply.json(Reply.result("9003", "请选择加号时间"));
        }
        booking.put("state", BOOKED);
        booking.put("appointmentDuration", time);
        booking.put("plusteckenTime", time);
        return outcome("0", "同意加号");
    }

    /** The booking ends in state; a copy of it is booked with accountant at start. */
    private void rebook(JSONObject booking, String state, String accountant, String start) {
        JSONObject again = new JSONObject(true);
        again.putAll(booking);
        again.put("state", BOOKED);
        again.put("accountantPersonId", accountant);
        again.put("appointmentDuration", start);
        booking.put("state", state);
        store.list(BOOKINGS).add(withNewCode(again));
    }

    private JSONObject withNewCode(JSONObject booking) {
        nextId++;
        booking.put("appointmentReimbursementId", nextId);
        booking.put("appointmentReimbursementCode", "YY" + (10000 + nextId));
        booking.put("createTime", LocalDate.now().toString());
        return booking;
    }

    /** A page ("page", "rows") of bookings in time order (latest first if latestFirst), as the app shows them. */
    private JSONObject page(List<JSONObject> found, ServerRequest request, boolean latestFirst) {
        Comparator<JSONObject> order = Comparator.comparing(b -> b.getString("appointmentDuration") == null ? "" : b.getString("appointmentDuration"));
        found.sort(latestFirst ? order.reversed() : order);
        int page = Integer.parseInt(request.param("page"));
        int rows = Integer.parseInt(request.param("rows"));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * rows; i < Math.min(found.size(), page * rows); i++) {
            list.add(shown(found.get(i)));
        }
        JSONObject result = new JSONObject(true);
        result.put("page", String.valueOf(page));
        result.put("rows", String.valueOf(rows));
        result.put("pageList", list);
        return result;
    }

    /** A booking with the texts the app shows: accountant's name, day, times. */
    private JSONObject shown(JSONObject booking) {
        JSONObject shown = new JSONObject(true);
        shown.putAll(booking);
        JSONObject accountant = accountant(booking.getString("accountantPersonId"));
        shown.put("accountantName", accountant == null ? "" : accountant.getString("name"));
        if (booking.getString("appointmentDuration") == null) {
            shown.put("showTime", "加号待审批");
            shown.put("showDealTime", "待定");
            shown.put("showPlusTime", "");
            return shown;
        }
        LocalDate date = date(booking);
        LocalTime start = LocalTime.parse(booking.getString("appointmentDuration").substring(11));
        LocalTime end = start.plusMinutes(booking.getIntValue("dealDuration"));
        String week = WEEKS[date.getDayOfWeek().getValue() - 1];
        shown.put("showTime", date + " " + week);
        shown.put("showDealTime", date.toString().substring(5) + (start.getHour() < 12 ? " 上午 " : " 下午 ") + start + "-" + end);
        shown.put("showStartTime", week + " " + date + " " + start);
        shown.put("showEndTime", week + " " + date + " " + end);
        shown.put("showPlusTime", booking.getString("plusteckenTime") == null ? "" : week + " " + date + " " + start);
        return shown;
    }

    private List<JSONObject> bookings() {
        List<JSONObject> all = new ArrayList<>();
        for (Object entry : store.list(BOOKINGS)) {
            all.add((JSONObject) entry);
        }
        return all;
    }

    private static boolean isWaiting(JSONObject booking) {
        return BOOKED.equals(booking.getString("state")) || PLUS_WAITING.equals(booking.getString("state"));
    }

    private static LocalDate date(JSONObject booking) {
        return LocalDate.parse(booking.getString("appointmentDuration").substring(0, 10));
    }

    /** Booked before this one with its accountant on its day. */
    private int queueBefore(JSONObject mine) {
        int before = 0;
        for (JSONObject booking : bookings()) {
            before += BOOKED.equals(booking.getString("state")) && booking.getString("accountantPersonId").equals(mine.getString("accountantPersonId"))
                    && booking.getString("appointmentDuration").compareTo(mine.getString("appointmentDuration")) < 0
                    && date(booking).equals(date(mine)) ? 1 : 0;
        }
        return before;
    }

    /** Where the accountant's bookings of date end (dayStart if there are none). */
    private LocalTime freeFrom(String accountant, LocalDate date) {
        LocalTime free = time("dayStart");
        for (JSONObject booking : bookings()) {
            if (BOOKED.equals(booking.getString("state")) && booking.getString("accountantPersonId").equals(accountant) && date(booking).equals(date)) {
                LocalTime end = LocalTime.parse(booking.getString("appointmentDuration").substring(11)).plusMinutes(booking.getIntValue("dealDuration"));
                free = end.isAfter(free) ? end : free;
            }
        }
        return free;
    }

    /** Whether minutes from start ("yyyy-MM-dd HH:mm") are still free with the accountant. */
    private boolean isFree(String accountant, String start, int minutes) {
        LocalTime from = LocalTime.parse(start.substring(11));
        return !from.isBefore(freeFrom(accountant, LocalDate.parse(start.substring(0, 10))))
                && !from.plusMinutes(minutes).isAfter(time("dayEnd"));
    }

    private boolean isOpen() {
        String today = LocalDate.now().toString();
        return today.compareTo(settings.getString("openFrom")) >= 0 && today.compareTo(settings.getString("openTo")) <= 0;
    }

    private LocalTime time(String key) {
        return LocalTime.parse(settings.getString(key));
    }

    private JSONObject accountant(String code) {
        return store.find(ACCOUNTANTS, "accountantPersonCode", code);
    }

    /** Today and the working days after it, five in all (the days the app offers). */
    private static List<LocalDate> workingDays() {
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate day = LocalDate.now(); days.size() < 5; day = day.plusDays(1)) {
            if (day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY) {
                days.add(day);
            }
        }
        return days;
    }

    private static LocalDate workingDayBefore(int count) {
        LocalDate day = LocalDate.now();
        for (int left = count; left > 0; ) {
            day = day.minusDays(1);
            left -= day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY ? 0 : 1;
        }
        return day;
    }
}
