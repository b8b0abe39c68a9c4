package loanserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import loanserver.LoanServer.Failure;

/** Stand-in endpoints of the credit application and its status. */
class CreditRoutes {

	static final String[] SECTIONS = { "identity_card", "head_portrait", "salary_card", "message_image" };

	/** The classes of proof that raise the credit, each with the items to choose from; house and car have none. */
	static final String[][] UPGRADES = { { "1", "收入证明", "月收入证明或银行流水", "5000元以下", "5000-10000元", "10000元以上" },
			{ "2", "学历认证", "最高学历的毕业证书", "大专", "本科", "硕士及以上" }, { "house", "房产认证", "房产证" },
			{ "car", "车产认证", "机动车行驶证" } };

	static void register(final LoanServer server) {
		final Store store = server.store();

		// One section of the application; fields sent empty keep what was handed in before.
		server.route("/Client/Verify/verifyImageLaunch", request -> {
			Store.User user = request.user();
			if ("Y".equals(user.creditStatus)) {
				throw new Failure("审核已通过，资料不能修改");
			}
			String type = request.param("type");
			if (!java.util.Arrays.asList(SECTIONS).contains(type)) {
				throw new Failure("资料类型错误");
			}
			Map<String, Object> section = user.verifyInfo.computeIfAbsent(type, k -> new LinkedHashMap<String, Object>());
			List<Object> images = imageRows(request.required("image", "请上传照片"));
			section.put("image", images);
			for (Map.Entry<String, String> param : request.params.entrySet()) {
				if (!param.getValue().isEmpty() && !java.util.Set.of("token", "type", "image", "alt").contains(param.getKey())) {
					section.put(param.getKey(), param.getValue());
				}
			}
			return LoanServer.ok("资料已保存", null);
		});

		// Hands the application in: the lender reviews it, outside the app.
		server.route("/Client/Verify/verifyLaunch", request -> {
			Store.User user = request.user();
			for (String section : SECTIONS) {
				if (!user.verifyInfo.containsKey(section)) {
					throw new Failure("请先完善申请资料");
				}
			}
			if ("N".equals(user.creditStatus)) {
				user.creditStatus = "W";
			} else if ("J".equals(user.creditStatus)) {
				user.creditStatus = "R";
			} else {
				throw new Failure("资料已提交，请等待审核");
			}
			user.creditHint = "已提交，等待审核";
			return LoanServer.ok("提交成功", null);
		});

		server.route("/Client/Verify/getVerifyInfo", request -> {
			Store.User user = request.user();
			if (!"Y".equals(user.creditStatus)) {
				throw new Failure("您的信用审核暂未通过");
			}
			return LoanServer.ok("", user.credit);
		});

		server.route("/System/SetUpgrade/getUpgradeClass", request -> {
			Store.User user = request.user();
			List<Object> rows = new ArrayList<Object>();
			for (String[] upgrade : UPGRADES) {
				if (upgrade.length > 3) {
					Map<String, Object> row = new LinkedHashMap<String, Object>();
					row.put("identity", upgrade[0]);
					row.put("title", upgrade[1]);
					row.put("verify_status", upgradeStatus(user, upgrade[0]));
					rows.add(row);
				}
			}
			return LoanServer.ok("", rows);
		});

		server.route("/System/SetUpgrade/getUpgradeItem", request -> {
			Store.User user = request.user();
			String[] upgrade = upgrade(request.param("identity"));
			Map<String, Object> handedIn = user.upgrades.getOrDefault(upgrade[0], new LinkedHashMap<String, Object>());
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("title", upgrade[1]);
			data.put("remark", "请上传" + upgrade[2]);
			data.put("image", handedIn.getOrDefault("image", ""));
			data.put("hint", handedIn.getOrDefault("hint", ""));
			data.put("verify_status", upgradeStatus(user, upgrade[0]));
			List<Object> items = new ArrayList<Object>();
			for (int i = 3; i < upgrade.length; i++) {
				Map<String, Object> item = new LinkedHashMap<String, Object>();
				item.put("identity", upgrade[0] + "-" + (i - 2));
				item.put("title", upgrade[i]);
				item.put("selected", item.get("identity").equals(handedIn.get("itemid")) ? "Y" : "N");
				items.add(item);
			}
			data.put("itemlist", items);
			return LoanServer.ok("", data);
		});

		server.route("/System/SetUpgrade/postUpgrade", request -> {
			Store.User user = request.user();
			String[] upgrade = upgrade(request.param("classid"));
			if ("Y".equals(upgradeStatus(user, upgrade[0]))) {
				throw new Failure("该项已认证");
			}
			String item = request.param("itemid");
			if (upgrade.length > 3 && !item.startsWith(upgrade[0] + "-")) {
				throw new Failure("请选择认证项");
			}
			Map<String, Object> handedIn = new LinkedHashMap<String, Object>();
			handedIn.put("itemid", item);
			handedIn.put("image", request.required("image", "请上传图片"));
			handedIn.put("status", "W");
			user.upgrades.put(upgrade[0], handedIn);
			return LoanServer.ok("已提交，请等待审核", null);
		});

		// The card-recognition service of a third party: it can't be had, and recognises nothing.
		server.route("/cardrecon/upload", request -> {
			Map<String, Object> answer = new LinkedHashMap<String, Object>();
			answer.put("error_code", 230701);
			answer.put("reason", "未能识别证件信息");
			answer.put("result", null);
			return answer;
		});
		// The status, the review's hint and progress, and the sections handed in ("image": their images only).
		server.route("/Client/Verify/getVerify", request -> {
			Store.User user = request.user();
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("status", user.creditStatus);
			data.put("hint", user.creditHint);
			data.put("baifen", progress(user) + "%");
			if (!user.verifyInfo.isEmpty()) {
				Map<String, Object> info = new LinkedHashMap<String, Object>();
				for (Map.Entry<String, Map<String, Object>> section : user.verifyInfo.entrySet()) {
					info.put(section.getKey(), "image".equals(request.param("type"))
							? images(section.getValue()) : section.getValue());
				}
				data.put("VerifyInfo", info);
			}
			return LoanServer.ok("", data);
		});
	}

	private static String[] upgrade(String identity) throws Failure {
		for (String[] upgrade : UPGRADES) {
			if (upgrade[0].equals(identity)) {
				return upgrade;
			}
		}
		throw new Failure("认证项不存在");
	}

	/** "empty" until a proof is handed in, then its status. */
	private static String upgradeStatus(Store.User user, String identity) {
		Map<String, Object> handedIn = user.upgrades.get(identity);
		return handedIn == null ? "empty" : (String) handedIn.get("status");
	}

	/** The review's progress: how far the application has come. */
	static int progress(Store.User user) {
		switch (user.creditStatus) {
		case "Y":
			return 100;
		case "W":
		case "R":
			return 50;
		default:
			return user.verifyInfo.size() * 10;
		}
	}

	private static Map<String, Object> images(Map<String, Object> section) {
		Map<String, Object> only = new LinkedHashMap<String, Object>();
		only.put("image", section.get("image"));
		return only;
	}

	/** The rows of a section's images: each kept path, both to resubmit and to show. */
	static List<Object> imageRows(String paths) {
		List<Object> rows = new ArrayList<Object>();
		for (String path : paths.split(",")) {
			if (!path.trim().isEmpty()) {
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				row.put("data_image", path.trim());
				row.put("show_image", path.trim());
				rows.add(row);
			}
		}
		return rows;
	}
}
