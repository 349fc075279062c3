package com.elvotec.base.foundation.firebase
