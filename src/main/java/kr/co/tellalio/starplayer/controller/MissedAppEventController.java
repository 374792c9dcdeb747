/*
 * Replays app events that were stored locally as missed; each stored row holds an event id and its
 * parameters as JSON. sendMissedAppEvent reads every row, maps its id to a DAO class with
 * getEventClass, deletes the row, parses the JSON into that class with Gson, and then sends the
 * whole list in one networkStart call on the EventNetworkModel built in the constructor. The other
 * two methods only count or delete the stored rows.
 */
package kr.co.tellalio.starplayer.controller;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kr.co.tellalio.event.EventNetworkModel;
import kr.co.tellalio.event.api.ReceiveAPI;
import kr.co.tellalio.event.dao.BeginContent;
import kr.co.tellalio.event.dao.EndContent;
import kr.co.tellalio.event.dao.PlayingContent;
import kr.co.tellalio.event.dao.PlayingRatioStatus;
import kr.co.tellalio.event.missed.MissedEventDBHelper;
import kr.co.tellalio.event.missed.result.ResultMissedEvent;

public class MissedAppEventController implements ReceiveAPI {

    private Context mContext;
    private EventNetworkModel mEventNetworkModel;

    public MissedAppEventController(Context context) {
        mContext = context;
        mEventNetworkModel = new EventNetworkModel(mContext, this);
    }

    /**
     * Maps the four known event ids to their DAO classes; any other id returns null.
     */
    public Class getEventClass(String eventid){
        switch (eventid){
            case "begin_content":
                return BeginContent.class;
            case "playing_ratio_status":
                return PlayingRatioStatus.class;
            case "playing_content":
                return PlayingContent.class;
            case "end_content":
                return EndContent.class;

        }
        return null;
    }
    public void sendMissedAppEvent(){
        MissedEventDBHelper helper = new MissedEventDBHelper(mContext);
        List<ResultMissedEvent> entityMissedEventList = helper.selectAll();

        List eventDaoList = new ArrayList();

        for (ResultMissedEvent entity : entityMissedEventList) {
            Class clazz = getEventClass(entity.getEventid());
            // Rows are deleted while the list is being built, before networkStart is called.
            helper.delete(entity.getId());

            eventDaoList.add(new Gson().fromJson(entity.getParams(), clazz));
        }



        // When the store is empty, no network call is made at all.
        if(eventDaoList.size() > 0) mEventNetworkModel.networkStart(eventDaoList);
    }


    public int getMissedAppEventCount(){
        MissedEventDBHelper helper = new MissedEventDBHelper(mContext);

        List<ResultMissedEvent> entityMissedEventList = helper.selectAll();
        // A null result and an empty result both count as zero.
        if(entityMissedEventList == null || entityMissedEventList.size() == 0)
            return 0;

        return entityMissedEventList.size();
    }

    public void clearMissedAppEvent() {
        MissedEventDBHelper helper = new MissedEventDBHelper(mContext);
        List<ResultMissedEvent> entityMissedEventList = helper.selectAll();

        for (ResultMissedEvent entity : entityMissedEventList) {
            helper.delete(entity.getId());
        }

    }

    /**
     * This controller is the ReceiveAPI passed to EventNetworkModel, and these overrides take no
     * action on the reply.
     */
    @Override
    public <T> void successRestAPI(T t, T restAPI) {

    }

    @Override
    public <T> void failRestAPI(T t, String message) {

    }
}
