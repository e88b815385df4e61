/*
 * Extends the shared refresh-list contract with a view callback that receives the date string from
 * each response.
 */
package cn.evbetro.app.modules.main.team_leader;

import cn.evbetro.app.modules.base.RefreshListContract;

public interface TeamLeaderContract {

    abstract class Presenter extends RefreshListContract.Presenter {

    }

    interface View extends RefreshListContract.View{

        void setDate(String date);
    }
}
