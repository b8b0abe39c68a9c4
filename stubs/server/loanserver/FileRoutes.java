package loanserver;

import loanserver.LoanServer.Failure;

/** Stand-in endpoint of the image upload: the stored image is served under the path it answers. */
class FileRoutes {

	static void register(final LoanServer server) {
		final Store store = server.store();

		// Signed-in users upload with their token; a merchant registering, with the key of its SMS code.
		server.route("/Knowhow/Documentation/upload_image", request -> {
			String token = request.param("token");
			if (store.userByToken(token) == null && store.sms(token) == null) {
				throw new Failure(402, "请先登录");
			}
			Request.Upload upload = request.files.get("img");
			if (upload == null || upload.data.length == 0) {
				throw new Failure("请选择图片");
			}
			return LoanServer.ok("上传成功", store.saveImage(upload.fileName, upload.data));
		});
	}
}
