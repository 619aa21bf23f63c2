// Stand-in for the QiYu customer-service SDK (not served by any registry): where a consultation
// was started from (the app passes none).
package com.qiyukf.unicorn.api;

public class ConsultSource {
}
