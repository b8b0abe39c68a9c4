package loanserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in endpoints of the credit application and its status. */
class CreditRoutes {

	static final String[] SECTIONS = { "identity_card", "head_portrait", "salary_card", "message_image" };

	static void register(final LoanServer server) {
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
