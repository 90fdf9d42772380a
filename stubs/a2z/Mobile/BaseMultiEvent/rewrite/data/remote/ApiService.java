// Stand-in for the event platform's sign-in service, which can't be had: tokens are random.
package a2z.Mobile.BaseMultiEvent.rewrite.data.remote;

import java.util.UUID;

public class ApiService {
    public String signIn(String email) {
        return UUID.randomUUID().toString();
    }
}
