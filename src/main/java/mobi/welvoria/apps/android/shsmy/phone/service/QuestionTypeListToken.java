/*
 * Gson type token capturing ArrayList<QuestionTypeInfo>, so a JSON array parses into that concrete
 * list type; holds its WendaService.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import mobi.welvoria.adapter.android.shsmy.po.QuestionTypeInfo;

class QuestionTypeListToken extends TypeToken<ArrayList<QuestionTypeInfo>> {

    final WendaService service;

    QuestionTypeListToken(WendaService service) {
        super();
        this.service = service;
    }
}
