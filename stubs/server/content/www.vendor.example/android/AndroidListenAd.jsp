{"msg":"old","version":"0","title":"","content":"","determineText":"","cancelText":"","determineUrl":"","cancelUrl":""}
