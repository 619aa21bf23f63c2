// Stand-in for the Polyv live/VOD SDK (not served by any registry): the chat domain that the
// login-token check answers with.
package com.easefun.polyv.businesssdk.model.chat;

public class PolyvChatDomain {
}
